/*
 * Closes the dialog and then finishes the host activity on click, in that order, so the dialog is
 * dismissed before its activity goes away.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final Activity activity;

    public FinishActivityClickListener(AlertDialog alertDialog, Activity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
        activity.finish();
    }
}
