/*
 * Callback that receives the authorization record whose row was clicked.
 */
package adapter;

import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;

public interface AuthorizationListener {
    void onAuthorizationSelected(AutorizacionesData authorization);
}
