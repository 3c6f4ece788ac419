/*
 * Closes the given alert dialog when its view is clicked. onClick switches on variant, but both
 * the 0 case and the default case only call dismiss, so every variant behaves the same.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertClickListener implements View.OnClickListener {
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

    public DismissAlertClickListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.alertDialog = alertDialog;
    }
}
