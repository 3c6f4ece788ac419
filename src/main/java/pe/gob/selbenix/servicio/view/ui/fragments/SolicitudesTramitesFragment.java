/*
 * Builds the requests and procedures screen. After inflating its layout, onViewCreated logs a
 * screen event and decides which procedure rows to show from the session profile and the person's
 * document type. It then attaches a listener to each of eleven rows. Visibility is set before the
 * listeners, and rows that end up hidden still get one. Rows that neither profile branch touches,
 * such as the claim and disagreement rows, keep their layout visibility. All lookups go through
 * findCachedView, whose cache onDestroyView clears.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import android.os.Bundle;
import click.ActionClickListener;
import app.handlers.ClickDispatcher;
import kotlin.text.StringsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import java.util.Objects;
import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;

import session.SessionState;

import app.dialogs.FragmentClickListener;
import app.dialogs.LinkClickListener;
import app.dialogs.MainNavClickListener;
import app.dialogs.MenuClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;



import kotlin.jvm.internal.Intrinsics;

import click.DialogClickListener;
import click.ScreenClickListener;

public final class SolicitudesTramitesFragment extends Fragment {

    /**
     * Maps view id to View for the current view only; filled by findCachedView and emptied in
     * onDestroyView.
     */
    public LinkedHashMap cachedViews = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_solicitudes_tramites, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ServiceUtils.helpers.logAnalyticsEvent("solicitudes_y_tramites", "Pantalla Solicitudes y tr\u00e1mites", "pantalla_solicitudes_y_tramites");
        /*Mostramos u ocultamos trámites según el perfil de la sesión.*/
        SessionState session = SessionState.instance;
        // Any value other than "A", "NA" or "P" skips both branches, so every row keeps the
        // visibility set in the layout.
        String category = SessionState.userType;
        switch (category) {
            case "A":
            case "NA":
            {
                // For the "A" and "NA" profiles, five pensioner procedures are hidden along with
                // their paired v views. The pension request and independent contribution rows are
                // shown.
                findCachedView(R.id.clSolicitarPagoADomicilio).setVisibility(View.GONE);
                findCachedView(R.id.vSolicitarPagoADomicilio).setVisibility(View.GONE);
                findCachedView(R.id.clConsultaPensionista).setVisibility(View.GONE);
                findCachedView(R.id.vConsultaPensionista).setVisibility(View.GONE);
                findCachedView(R.id.clAutorizarDatosConEntidadesFinancieras).setVisibility(View.GONE);
                findCachedView(R.id.vAutorizarDatosConEntidadesFinancieras).setVisibility(View.GONE);
                findCachedView(R.id.clCobrarMiPensionDesdeExtranjero).setVisibility(View.GONE);
                findCachedView(R.id.vCobrarMiPensionDesdeExtranjero).setVisibility(View.GONE);
                findCachedView(R.id.clMisResoluciones).setVisibility(View.GONE);
                findCachedView(R.id.vMisResoluciones).setVisibility(View.GONE);
                findCachedView(R.id.clQuieroMiPension).setVisibility(View.VISIBLE);
                findCachedView(R.id.vQuieroMiPension).setVisibility(View.VISIBLE);
                // The CalnoDex row is shown only when the trimmed document type is exactly "23".
                // For any other value this branch leaves it as the layout sets it, since nothing
                // here hides it.
                String documentType = SessionState.personData.getDocumentType();
                String trimmedType = StringsKt.trim(documentType).toString();
                if (Objects.equals(trimmedType, "23")) {
                    findCachedView(R.id.clCalnoDex).setVisibility(View.VISIBLE);
                    findCachedView(R.id.vCalnoDex).setVisibility(View.VISIBLE);
                }

                findCachedView(R.id.clQuieroAportarEnLineaComoIndependiente).setVisibility(View.VISIBLE);
                findCachedView(R.id.vQuieroAportarEnLineaComoIndependiente).setVisibility(View.VISIBLE);
            }
            break;
            // The "P" branch mirrors the one above: it shows the pensioner procedures and hides
            // the rows that "A" and "NA" show.
            case "P":
            {
                findCachedView(R.id.clSolicitarPagoADomicilio).setVisibility(View.VISIBLE);
                findCachedView(R.id.vSolicitarPagoADomicilio).setVisibility(View.VISIBLE);

                // Here the same document type test gates the pensioner consultation instead. " 23
                // " trims to "23" and the row is shown; with any other value the row keeps its
                // layout visibility.
                String documentType = SessionState.personData.getDocumentType();
                CharSequence documentNumber = StringsKt.trim(documentType);
                if (Objects.equals(documentNumber.toString(), "23")) {
                    findCachedView(R.id.clConsultaPensionista).setVisibility(View.VISIBLE);
                    findCachedView(R.id.vConsultaPensionista).setVisibility(View.VISIBLE);
                }

                findCachedView(R.id.clAutorizarDatosConEntidadesFinancieras).setVisibility(View.VISIBLE);
                findCachedView(R.id.vAutorizarDatosConEntidadesFinancieras).setVisibility(View.VISIBLE);
                findCachedView(R.id.clCobrarMiPensionDesdeExtranjero).setVisibility(View.VISIBLE);
                findCachedView(R.id.vCobrarMiPensionDesdeExtranjero).setVisibility(View.VISIBLE);
                // Mis resoluciones is hidden in both branches, so with a recognised profile this
                // code never shows it.
                findCachedView(R.id.clMisResoluciones).setVisibility(View.GONE);
                findCachedView(R.id.vMisResoluciones).setVisibility(View.GONE);
                findCachedView(R.id.clQuieroMiPension).setVisibility(View.GONE);
                findCachedView(R.id.vQuieroMiPension).setVisibility(View.GONE);
                // CalnoDex is hidden for "P" whatever the document type, unlike the "A"/"NA"
                // branch where the document type can show it.
                findCachedView(R.id.clCalnoDex).setVisibility(View.GONE);
                findCachedView(R.id.vCalnoDex).setVisibility(View.GONE);
                findCachedView(R.id.clQuieroAportarEnLineaComoIndependiente).setVisibility(View.GONE);
                findCachedView(R.id.vQuieroAportarEnLineaComoIndependiente).setVisibility(View.GONE);
            }
            break;
        }

        /*Formas de navegación*/
        ((ConstraintLayout)findCachedView(R.id.clConsultaPensionista)).setOnClickListener(new ActionClickListener(this,5));
        ((ConstraintLayout)findCachedView(R.id.clCalnoDex)).setOnClickListener(new MainNavClickListener(this,6));
        ((ConstraintLayout)findCachedView(R.id.clSolicitarPagoADomicilio)).setOnClickListener(new MenuClickListener(this,5));
        ((ConstraintLayout)findCachedView(R.id.clQuieroMiPension)).setOnClickListener(new app.dialogs.ActionClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clMisResoluciones)).setOnClickListener(new DialogClickListener(this,4));
        ((ConstraintLayout)findCachedView(R.id.clAutorizarDatosConEntidadesFinancieras)).setOnClickListener(new app.handlers.ActionClickListener(this,5));
        ((ConstraintLayout)findCachedView(R.id.clQuieroRealizarOtraSolicitud)).setOnClickListener(new ClickDispatcher(this,6));
        ((ConstraintLayout)findCachedView(R.id.clCobrarMiPensionDesdeExtranjero)).setOnClickListener(new FragmentClickListener(this,7));
        ((ConstraintLayout)findCachedView(R.id.clQuieroRealizarUnReclamo)).setOnClickListener(new ScreenClickListener(this,6));
        ((ConstraintLayout)findCachedView(R.id.clQuieroPresentarUnaDisconformidad)).setOnClickListener(new LinkClickListener(this,6));
        ((ConstraintLayout)findCachedView(R.id.clQuieroAportarEnLineaComoIndependiente)).setOnClickListener(new MenuItemClickListener(this,6));
    }

    /*Busca una vista del layout y la guarda en caché*/
    public final View findCachedView(int id) {
        // Returns the cached view, or finds it under getView() and caches it. Returns null when
        // the view is not yet created or the id is absent.
        View view = (View)this.cachedViews.get(id);
        if (view == null) {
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
        // Drops views of the destroyed hierarchy so the next view is looked up fresh.
        this.cachedViews.clear();
    }

}
