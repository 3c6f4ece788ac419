/*
 * Builds the main menu screen. onCreateView inflates the menu layout. onViewCreated, which runs
 * after it, logs a screen event, shows or hides rows according to two session values, and attaches
 * a click listener to each row and button. Every lookup goes through findCachedView, which only
 * finds views once getView() returns the inflated root. onDestroyView empties that cache. Each
 * listener is built from this fragment plus an integer, and a row gets its listener whether or not
 * it is currently visible.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import android.os.Bundle;
import click.ActionClickListener;
import app.handlers.ClickDispatcher;
import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

import session.SessionState;

import app.dialogs.FragmentClickListener;
import app.dialogs.LinkClickListener;
import app.dialogs.MainNavClickListener;
import app.dialogs.MenuClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;

import click.CooperativaClickListener;
import click.DialogClickListener;
import click.NavigationClickListener;
import click.ScreenClickListener;



import kotlin.jvm.internal.Intrinsics;

/**
 * En esta clase encontraremos el hub de navegación.
 */

public final class MenuFragment extends Fragment {

    /**
     * Raw map from boxed Integer view id to View, filled lazily by findCachedView. It must hold
     * views of the current view hierarchy only, so it has to be emptied whenever that hierarchy is
     * destroyed.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap<>();
    public MainActivity mainActivity;

    /**
     * The activity is required at construction: Kotlin's checkNotNullParameter throws if null is
     * passed, so the field is set to a non-null value here.
     */
    public MenuFragment(MainActivity mainActivity) {
        super();
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        this.mainActivity = mainActivity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ServiceUtils.helpers.logAnalyticsEvent("menu", "Pantalla Men\u00fa", "pantalla_menu");
        /*Mostramos u ocultamos opciones del menú según el perfil de la sesión.*/
        SessionState session = SessionState.instance;
        // The session profile comes from the static SessionState.userType. Only "A", "NA" and "P"
        // change anything; any other value leaves the schedule and Yuyaq rows and their paired v
        // views at their layout visibility.
        String category = SessionState.userType;
        switch (category) {
            case "A":
            case "NA":
            {
                // Each id here must exist in fragment_menu. findCachedView returns null for a
                // missing id, and the setVisibility call would then throw.
                findCachedView(R.id.clMiCronogramaPagos).setVisibility(View.GONE);
                findCachedView(R.id.clYuyaqCasaPensionista).setVisibility(View.GONE);
                findCachedView(R.id.vMiCronogramaPagos).setVisibility(View.GONE);
                findCachedView(R.id.vYuyaqCasaPensionista).setVisibility(View.GONE);
            }
            break;
            case "P":
            {
                findCachedView(R.id.clMiCronogramaPagos).setVisibility(View.VISIBLE);
                findCachedView(R.id.clYuyaqCasaPensionista).setVisibility(View.VISIBLE);
                findCachedView(R.id.vMiCronogramaPagos).setVisibility(View.VISIBLE);
                findCachedView(R.id.vYuyaqCasaPensionista).setVisibility(View.VISIBLE);
            }
            break;
        }

        // A second value, the person's own profile list, decides the profile switch. It is trimmed
        // first, so " P,A " becomes "P,A" and matches. Only these four two-profile strings show
        // the row; for "P" alone or "A,NA" nothing is changed here.
        String userType = SessionState.personData.getUserType();
        switch (StringsKt.trim(userType).toString()) {
            case "A,P":
            case "P,A":
            case "NA,P":
            case "P,NA":
            {
                /*Con dos perfiles se permite cambiar de perfil*/
                findCachedView(R.id.clCambiarPerfil).setVisibility(View.VISIBLE);
                findCachedView(R.id.vCambiarPerfil).setVisibility(View.VISIBLE);
            }
            break;
        }

        /*Formas de navegación*/
        ((AppCompatButton)findCachedView(R.id.btCerrarSesion)).setOnClickListener(new DialogClickListener(this,3));
        ((ConstraintLayout)findCachedView(R.id.clMiCronogramaPagos)).setOnClickListener(new FragmentClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clSolicitudesTramites)).setOnClickListener(new ScreenClickListener(this,3));
        ((ConstraintLayout)findCachedView(R.id.clNuestraAsesoria)).setOnClickListener(new LinkClickListener(this,3));
        ((ConstraintLayout)findCachedView(R.id.clPuntosAtencion)).setOnClickListener(new NavigationClickListener(this,2));
        ((ConstraintLayout)findCachedView(R.id.clYuyaqCasaPensionista)).setOnClickListener(new CooperativaClickListener(this,2));
        ((ConstraintLayout)findCachedView(R.id.clFacebook)).setOnClickListener(new ActionClickListener(this,3));
        ((ConstraintLayout)findCachedView(R.id.clOnpDatos)).setOnClickListener(new MenuItemClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clOnpCultura)).setOnClickListener(new MainNavClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clOnpVirtual)).setOnClickListener(new MenuClickListener(this,3));
        ((AppCompatButton)findCachedView(R.id.btCambiarClaveVirtual)).setOnClickListener(new app.handlers.ActionClickListener(this,3));
        ((ConstraintLayout)findCachedView(R.id.clCambiarPerfil)).setOnClickListener(new ClickDispatcher(this,4));

    }

    /*Busca una vista del layout y la guarda en caché*/
    public final View findCachedView(int id) {
        // Returns the cached view if present. Otherwise it looks the id up under getView() and
        // caches the result only when found.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            // getView() is null before onCreateView returns and after the view is destroyed, so
            // calls at those times return null and cache nothing.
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
        // Clearing here keeps a recreated view hierarchy from being handed views of the destroyed
        // one, which the map would otherwise keep referenced.
        this.cachedViews.clear();
    }

}
