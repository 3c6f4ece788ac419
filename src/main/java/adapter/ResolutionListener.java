/*
 * Callback for actions on a resolution row; action is 1 for download and 2 for share.
 */
package adapter;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

public interface ResolutionListener {
    void onResolutionAction(ResolucionesDetalleDatosDetalle resolution, int action);
}
