/*
 * Shows the advisory screen. It inflates its layout, logs a screen event in onViewCreated and
 * attaches a listener to each of its seven contact rows, each built from this fragment and an
 * integer. Views are looked up through findCachedView, whose id-to-view cache lives only as long
 * as the fragment's view and is emptied in onDestroyView.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import android.os.Bundle;
import app.handlers.ActionClickListener;
import app.handlers.ClickDispatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;

import app.dialogs.FragmentClickListener;
import app.dialogs.LinkClickListener;
import app.dialogs.ServiceUtils;


import kotlin.jvm.internal.Intrinsics;

import click.ScreenClickListener;
import click.NavigationClickListener;
import click.CooperativaClickListener;

public final class NuestraAsesoriaFragment extends Fragment {

    /**
     * Caches views by id for the current view only; onDestroyView empties it.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_nuestra_asesoria, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unlike the menu, nothing on this screen depends on the session. Each id used below must
        // exist in fragment_nuestra_asesoria, because findCachedView returns null for a missing
        // id.
        ServiceUtils.helpers.logAnalyticsEvent("nuestra_asesoria", "Pantalla Nuestra Asesoria", "pantalla_nuestra_asesoria");
        /*Formas de navegación*/
        ((ConstraintLayout)findCachedView(R.id.clOnpTeEscucha)).setOnClickListener(new ActionClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clEscribenosPorWhatsApp)).setOnClickListener(new ClickDispatcher(this,5));
        ((ConstraintLayout)findCachedView(R.id.clEscribenos)).setOnClickListener(new FragmentClickListener(this,6));
        ((ConstraintLayout)findCachedView(R.id.clCanalesDeAutoservicio)).setOnClickListener(new ScreenClickListener(this,5));
        ((ConstraintLayout)findCachedView(R.id.clPuntosDeAtencion)).setOnClickListener(new LinkClickListener(this,5));
        ((ConstraintLayout)findCachedView(R.id.clPlataformaMacExpress)).setOnClickListener(new NavigationClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clCentroDeAtencion)).setOnClickListener(new CooperativaClickListener(this,4));
    }

    /*Busca una vista del layout y la guarda en caché*/
    public final View findCachedView(int id) {
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            // Null before the view is created or after it is destroyed; the lookup then yields
            // null without touching the cache.
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    this.cachedViews.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed views so the next onViewCreated looks them up again.
        this.cachedViews.clear();
    }

}
