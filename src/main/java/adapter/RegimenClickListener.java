/*
 * Button click handler that forwards its captured regime entry to the adapter's listener.
 */
package adapter;

import android.view.View;

import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;

public final class RegimenClickListener implements View.OnClickListener {
    public final RegimenAdapter adapter;
    public final ResolucionesDatosDetalle regimen;
    public final int position;

    public RegimenClickListener(RegimenAdapter adapter, ResolucionesDatosDetalle regimen, int position) {
        this.adapter = adapter;
        this.regimen = regimen;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RegimenAdapter adapter = this.adapter;
        ResolucionesDatosDetalle regimen = this.regimen;
        // The listener comes from the adapter's final field, so the RegimenListener given to the
        // adapter's constructor receives the call.
        adapter.listener.onRegimenSelected(regimen);
    }
}
