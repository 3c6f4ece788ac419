/*
 * Dismisses the stored dialog on click. The switch on variant sends 0 and every other value to
 * branches that each just call dismiss, so variant has no effect on the result.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

    public DismissDialogClickListener(AlertDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }
}
