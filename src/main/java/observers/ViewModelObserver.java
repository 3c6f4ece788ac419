/*
 * Receives the list of regimes that have resolutions, keeps a copy in the session for other
 * screens, and refills the fragment's regime adapter with the same list.
 */
package observers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import adapter.RegimenAdapter;
import app.resoluciones.MisResolucionesFragment;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;
import session.SessionState;

/** Keeps the user's regimes with resolutions in the session and lists them. */
public final class ViewModelObserver implements Observer<List<ResolucionesDatosDetalle>> {
    public final MisResolucionesFragment fragment;
    public final int kind;

    public ViewModelObserver(MisResolucionesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<ResolucionesDatosDetalle> list) {
        // A null list leaves both the session and the rows unchanged.
        if (list == null) {
            return;
        }
        // This is a new ArrayList, so the session's list stays separate from both the posted list
        // and the adapter's. The session is updated even while the adapter does not exist yet.
        SessionState.resoluciones = new ArrayList<>(list);
        RegimenAdapter adapter = fragment.regimenAdapter;
        if (adapter != null) {
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
