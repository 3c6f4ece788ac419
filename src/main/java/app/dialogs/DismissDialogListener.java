/*
 * Closes the stored dialog on any click. variant picks between case 0 and the default case, yet
 * both only call dismiss, so callers may pass any value.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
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

    public DismissDialogListener(AlertDialog dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }
}
