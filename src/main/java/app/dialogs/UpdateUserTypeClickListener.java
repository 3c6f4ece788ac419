/*
 * Derives the session user type from the stored person data, refreshes the main activity's tabs
 * and closes the dialog. A stored type containing "NA" case-sensitively, such as "NA" or "XNA",
 * becomes "NA"; anything else, such as "A" or "na", becomes "A".
 */
package app.dialogs;

import android.app.AlertDialog;
import kotlin.text.StringsKt;
import android.view.View;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

import session.SessionState;

public final class UpdateUserTypeClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;
    public final AlertDialog alertDialog;

    public UpdateUserTypeClickListener(MainActivity mainActivity, AlertDialog alertDialog) {
        this.mainActivity = mainActivity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        String userType = SessionState.personData.getUserType();
        SessionState.userType = !StringsKt.contains(userType, "NA", false) ? "A" : "NA";
        mainActivity.showTabForUserType();
        alertDialog.dismiss();
    }
}
