/*
 * On click, asks the authorization fragment to reload its authorizations and then closes the
 * dialog; the reload call is made before the dismiss.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.view.View;

import app.resoluciones.AuthorizationFragment;

public final class HideFragmentClickListener implements View.OnClickListener {
    public final AuthorizationFragment fragment;
    public final AlertDialog alertDialog;

    public HideFragmentClickListener(AuthorizationFragment fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        fragment.loadAuthorizations();
        alertDialog.dismiss();
    }
}
