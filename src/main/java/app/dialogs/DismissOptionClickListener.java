/*
 * Dismisses the alert dialog it holds when clicked. Whatever variant was given, 0 or otherwise,
 * the matching branch of the switch performs the same single dismiss call and nothing else.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

public final class DismissOptionClickListener implements View.OnClickListener {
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

    public DismissOptionClickListener(AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.alertDialog = alertDialog;
    }
}
