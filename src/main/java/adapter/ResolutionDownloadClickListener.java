/*
 * Download icon handler that reports its captured resolution record to the adapter's listener with
 * action code 1.
 */
package adapter;

import android.view.View;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

public final class ResolutionDownloadClickListener implements View.OnClickListener {
    public final ResolutionAdapter adapter;
    public final ResolucionesDetalleDatosDetalle resolution;
    public final int position;

    public ResolutionDownloadClickListener(ResolutionAdapter adapter, ResolucionesDetalleDatosDetalle resolution, int position) {
        this.adapter = adapter;
        this.resolution = resolution;
        this.position = position;
    }

    /**
     * Code 1 is the value ResolutionListener implementations must treat as download; it differs
     * from the share handler's code 2.
     */
    @Override
    public final void onClick(View it) {
        ResolutionAdapter adapter = this.adapter;
        ResolucionesDetalleDatosDetalle resolution = this.resolution;
        // action 1: download
        adapter.listener.onResolutionAction(resolution, 1);
    }
}
