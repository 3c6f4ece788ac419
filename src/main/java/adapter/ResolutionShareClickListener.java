/*
 * Share icon handler that reports its captured resolution record to the adapter's listener with
 * action code 2.
 */
package adapter;

import android.view.View;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

public final class ResolutionShareClickListener implements android.view.View.OnClickListener {
    public final ResolutionAdapter adapter;
    public final ResolucionesDetalleDatosDetalle resolution;
    public final int position;

    public ResolutionShareClickListener(ResolutionAdapter adapter, ResolucionesDetalleDatosDetalle resolution, int position) {
        this.adapter = adapter;
        this.resolution = resolution;
        this.position = position;
    }

    /**
     * The record passed on is the one bound to the row when this handler was created, not looked
     * up again by position.
     */
    @Override
    public final void onClick(View it) {

        ResolutionAdapter adapter = this.adapter;
        ResolucionesDetalleDatosDetalle resolution = this.resolution;

        // action 2: share
        adapter.listener.onResolutionAction(resolution, 2);
    }
}
