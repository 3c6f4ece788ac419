/*
 * Closes the held alert dialog on click. Both switch branches, the one for variant 0 and the
 * default for all other values, make exactly one dismiss call, so the outcome never varies.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

public final class DismissPromptClickListener implements View.OnClickListener {
    public final int variant;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                alertDialog.dismiss();
                return;
            default:
                alertDialog.dismiss();
                return;
        }
    }

    public DismissPromptClickListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.alertDialog = alertDialog;
    }
}
