/*
 * Callback that receives the regime entry whose button was clicked.
 */
package adapter;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;

public interface RegimenListener {
    void onRegimenSelected(ResolucionesDatosDetalle regimen);
}
