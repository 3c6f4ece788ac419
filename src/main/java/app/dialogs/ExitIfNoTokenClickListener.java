/*
 * Closes the dialog on click and also finishes the activity, but only when the session's user type
 * is an empty string; with any non-empty type, for example "A", the activity stays open.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import session.SessionState;

public final class ExitIfNoTokenClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final Activity activity;

    public ExitIfNoTokenClickListener(AlertDialog alertDialog, Activity activity) {
        this.alertDialog = alertDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
        if (SessionState.userType.length() == 0) {
            activity.finish();
        }
    }
}
