/*
 * Refills the authorizations fragment's adapter with each new list that is posted, reading the
 * adapter from the fragment at every change.
 */
package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import adapter.AuthorizationAdapter;
import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;

/** Shows the authorizations the server lists. */
public final class ResultObserver implements Observer<List<AutorizacionesData>> {
    public final AuthorizationFragment fragment;
    public final int kind;

    public ResultObserver(AuthorizationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<AutorizacionesData> list) {
        AuthorizationAdapter adapter = fragment.autorizarMisDatosConEntidadesFinancierasAdapter;
        // Nothing happens while the adapter is unset or the list is null. An empty list clears the
        // rows, since the clear runs before the add.
        if (adapter != null && list != null) {
            adapter.items.clear();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
