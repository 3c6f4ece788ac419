/*
 * Reacts to LiveData changes for one of three fragments, chosen by the type fixed at construction;
 * the fragment passed in must be the class that type expects, or the cast in onChanged throws.
 * Type 0, and every type other than 0 and 1, takes a Boolean loading flag and shows or hides that
 * fragment's loading overlay while blocking or restoring touches on the activity window. Type 1
 * takes a list, replaces the contents of the fragment's ConstanciaPagoAdapter and asks it to
 * redraw.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;

import adapters.ConstanciaPagoAdapter;

import app.resoluciones.MisResolucionesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentObserver implements Observer {
    /**
     * 0, 1, or any other value, which falls to the default branch.
     */
    public final int type;
    public final Fragment fragment;

    public FragmentObserver(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                {
                    ActualizarDatosFragment target = (ActualizarDatosFragment) this.fragment;
                    Boolean loading = (Boolean) obj;
                    // A null flag changes nothing: the overlay and the window flags stay as they
                    // were.
                    if (loading != null) {
                        if (loading) {
                            target.findViewCached(R.id.clCargandoActualizarMisDatos).setVisibility(View.VISIBLE);
                            // Shows the overlay and sets FLAG_NOT_TOUCHABLE so the window ignores
                            // touches while loading. The else branch reverses both.
                            target.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            target.findViewCached(R.id.clCargandoActualizarMisDatos).setVisibility(View.GONE);
                            target.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                    return;
                }
            case 1:
                {
                    MisConstanciasPagoFragment target = (MisConstanciasPagoFragment) this.fragment;
                    List list = (List) obj;
                    ConstanciaPagoAdapter adapter = target.getConstanciaAdapter();
                    // If the adapter does not exist yet, the list is dropped rather than kept for
                    // later.
                    if (adapter != null) {
                        // A null list throws here before the adapter is touched.
                        Intrinsics.checkNotNullExpressionValue(list, "list");
                        // Clearing and then adding leaves the adapter holding exactly the new
                        // list, and notifyDataSetChanged makes every row rebind.
                        adapter.items.clear();
                        adapter.items.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
            // Handles every type other than 0 and 1.
            default:
                {
                    MisResolucionesFragment target = (MisResolucionesFragment) this.fragment;
                    Boolean loading = (Boolean) obj;
                    if (loading != null) {
                        if (loading) {
                            target.findCachedView(R.id.clCargandoMisResoluciones).setVisibility(View.VISIBLE);
                            // Same pattern as type 0, using the overlay clCargandoMisResoluciones.
                            target.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        } else {
                            target.findCachedView(R.id.clCargandoMisResoluciones).setVisibility(View.GONE);
                            target.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        }
                    }
                    return;
                }
        }
    }
}
