/*
 * Refills the fragment's resolutions adapter with each new list of resolution details, then
 * switches the visible panel from the regimes to the resolutions. The adapter is read from the
 * fragment at every change, so the update always goes to whichever adapter the fragment holds at
 * that moment.
 */
package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import adapter.ResolutionAdapter;
import app.resoluciones.MisResolucionesFragment;
import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

/** Lists the chosen regime's resolutions in place of the regimes. */
public final class ErrorObserver implements Observer<List<ResolucionesDetalleDatosDetalle>> {
    public final MisResolucionesFragment fragment;
    public final int kind;

    public ErrorObserver(MisResolucionesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ResolucionesDetalleDatosDetalle> list) {
        ResolutionAdapter adapter = fragment.resolucionesAdapter;
        // A null list, or an adapter not yet created, leaves both the rows and the panels as they
        // were, so the regimes stay on screen.
        if (list == null || adapter == null) {
            return;
        }
        // The adapter's list is emptied and refilled in place, so an empty list still clears the
        // old rows and still switches the panels.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        fragment.findCachedView(R.id.iMisRegimenes).setVisibility(View.GONE);
        fragment.findCachedView(R.id.iMisResoluciones).setVisibility(View.VISIBLE);
    }
}
