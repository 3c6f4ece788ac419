/*
 * Click handler for a row's delete icon that forwards its captured authorization record to the
 * adapter's listener.
 */
package adapter;

import android.view.View;

import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;

public final class AuthorizationClickListener implements View.OnClickListener {
    public final AuthorizationAdapter adapter;
    public final AutorizacionesData authorization;
    public final int position;

    public AuthorizationClickListener(AuthorizationAdapter adapter, AutorizacionesData authorization, int position) {
        this.adapter = adapter;
        this.authorization = authorization;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        AuthorizationAdapter adapter = this.adapter;
        AutorizacionesData authorization = this.authorization;
        // The record was captured when the row was bound, so the listener gets the data shown at
        // that time.
        adapter.listener.onAuthorizationSelected(authorization);
    }
}
