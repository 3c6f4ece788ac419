/*
 * Screen fragment for credited contributions. Once its view exists, it picks which content to show
 * from the shared SessionState, wires a list adapter, observes three LiveData streams from the
 * view model's repository and attaches click listeners to its buttons and tabs. Every view lookup
 * goes through findViewCached, whose id-to-view map is valid only for the current view hierarchy
 * and is cleared in onDestroyView. startProgress runs ProgressRunnable on its own thread, which
 * posts ProgressUpdate back to the UI thread to write the shared progress field and the percentage
 * text. loadResult hands a summary string to LoadResultRunnable on a separate thread.
 */
package app.aportes.ui;

import android.app.AlertDialog;
import app.handlers.ClickDispatcher;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.FragmentClickListener;
import app.dialogs.LinkClickListener;
import app.dialogs.ServiceUtils;

import app.handlers.ActionClickListener;

import app.ui.callbacks.LoadingObserver;
import app.ui.callbacks.ViewStateObserver;
import app.ui.callbacks.ViewUpdater;

import actualizardatos.repository.AportesAcreditadosContract;

import adapters.AportesAdapter;

import click.NavigationClickListener;
import click.ScreenClickListener;

import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.io.model.request.bdi.Auditoria;
import pe.gob.selbenix.servicio.io.model.request.bdi.DocumentoIdentidad;
import pe.gob.selbenix.servicio.io.model.request.bdi.MisAportesAcreditadosPdfRequest;

import session.SessionState;

import tasks.LoadResultRunnable;

import viewmodel.DeclaredContributionsViewModel;

public final class MisAportesAcreditadosFragment extends Fragment {
    /**
     * Raw map from boxed view id to View, filled lazily by findViewCached; its entries belong only
     * to the view hierarchy that exists now.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public AportesAdapter adapter;
    public DeclaredContributionsViewModel misAportesDeclaradosViewModel;
    /**
     * Last percentage written by ProgressUpdate, which sets it to step + 1 and turns 80 into 81;
     * it holds 81 before any update has run.
     */
    public int progress = 81;
    /**
     * Set by startProgress to the most recently started progress thread; a later call overwrites
     * the reference without stopping the earlier thread.
     */
    public Thread thread_;

    @Override
    public final void onDestroyView() {
        // The cached views belong to the hierarchy being destroyed, so the map is emptied here;
        // otherwise a recreated view would be served old, detached views.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        ServiceUtils.helpers.logAnalyticsEvent("mis_aportes_acreditados", "Pantalla Mis aportes acreditados", "pantalla_mis_aportes_acreditados");
        misAportesDeclaradosViewModel = new ViewModelProvider(this).get(DeclaredContributionsViewModel.class);
        // Logged-in users go straight to the credited list. Otherwise an empty summary shows the
        // question container and hides the credited list. Because "".equals is used, a null
        // summary counts as non-empty and is passed to loadResult.
        if (SessionState.loggedIn) {
            showAportesAcreditados();
        } else if (!SessionState.loggedIn) {
            if ("".equals(SessionState.aportesSummary)) {
                findViewCached(pe.gob.selbenix.servicio.R.id.clContenedorPregunta).setVisibility(View.VISIBLE);
                findViewCached(pe.gob.selbenix.servicio.R.id.clContenedorAportesAcreditados).setVisibility(View.GONE);
            } else {
                loadResult(SessionState.aportesSummary);
            }
        }
        adapter = new AportesAdapter();
        RecyclerView rvAporteDeclarado = (RecyclerView) findViewCached(pe.gob.selbenix.servicio.R.id.rvAporteDeclarado);
        getActivity();
        rvAporteDeclarado.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The three repository streams below (aportes, loading, status) are observed with
        // getViewLifecycleOwner, so their observers are dropped when the view is destroyed and
        // attached again on the next onViewCreated.
        rvAporteDeclarado.setAdapter(adapter);
        ((AportesAcreditadosContract) misAportesDeclaradosViewModel.repository.getValue()).getAportes().observe(getViewLifecycleOwner(), new ViewUpdater(this, 4));
        ((AportesAcreditadosContract) misAportesDeclaradosViewModel.repository.getValue()).getLoading().observe(getViewLifecycleOwner(), new LoadingObserver(this, 2));
        ((AportesAcreditadosContract) misAportesDeclaradosViewModel.repository.getValue()).getStatus().observe(getViewLifecycleOwner(), new ViewStateObserver(this, 4));
        Context context = requireContext();
        new AlertDialog.Builder(context, pe.gob.selbenix.servicio.R.style.CustomAlertDialog);
        ((AppCompatButton) findViewCached(pe.gob.selbenix.servicio.R.id.btRespuestaAfirmativa)).setOnClickListener(new ActionClickListener(this, 6));
        ((AppCompatButton) findViewCached(pe.gob.selbenix.servicio.R.id.btRespuestaNegativa)).setOnClickListener(new ClickDispatcher(this, 7));
        ((ConstraintLayout) findViewCached(pe.gob.selbenix.servicio.R.id.clResumenAportanteTab)).setOnClickListener(new FragmentClickListener(this, 8));
        ((ConstraintLayout) findViewCached(pe.gob.selbenix.servicio.R.id.clMisAportesDeclaradosTab)).setOnClickListener(new ScreenClickListener(this, 7));

        ((androidx.appcompat.widget.AppCompatButton)findViewCached(pe.gob.selbenix.servicio.R.id.btDescargaConsolidado)).setOnClickListener(new LinkClickListener(this, 7));

        ((androidx.appcompat.widget.AppCompatButton)findViewCached(pe.gob.selbenix.servicio.R.id.btClicAqui)).setOnClickListener(new NavigationClickListener(this, 5));
        // The summary tab starts shown and the list hidden.
        setTabSelected(View.VISIBLE, View.GONE);
    }

    // Looks up a view of the fragment's root by id, caching each hit
    public final View findViewCached(int id) {
        LinkedHashMap cache = viewCache;
        Object view = cache.get(id);
        // On a miss the lookup goes to the root view. getView() is null before onCreateView
        // returns and after the view is destroyed, so null comes back then, and callers such as
        // ProgressUpdate must check for it.
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            View found = root.findViewById(id);
            if (found == null) {
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return (View)view;
    }

    /**
     * Builds the PDF request from SessionState.personData. The document type string goes through
     * Integer.parseInt, so a non-numeric type throws NumberFormatException. The audit block
     * carries the user id, the fixed channel "MOVIL" and the user's name, with two empty strings
     * in between.
     */
    public final MisAportesAcreditadosPdfRequest buildAportesRequest() {
        DocumentoIdentidad datosIdentidad = new DocumentoIdentidad(Integer.parseInt(SessionState.personData.getDocumentType()), SessionState.personData.getDocumentNumber());
        Auditoria auditoria = new Auditoria(SessionState.personData.getUserId(), "", "MOVIL", SessionState.personData.getName(), "");
        return new MisAportesAcreditadosPdfRequest(datosIdentidad, auditoria);
    }

    /**
     * Starts a new thread that counts from from up to to - 1; for example startProgress(0, 100)
     * shows 1% to 100% over about 20 seconds. Exceptions while creating or starting the thread are
     * only printed.
     */
    public final void startProgress(int from, int to) {
        try {

            this.thread_ = new Thread(new ProgressRunnable(from, to, this));
            this.getThread().start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadResult(String resultado) {
        (new Thread(new LoadResultRunnable(this, resultado, 1))).start();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(pe.gob.selbenix.servicio.R.layout.fragment_mis_aportes_declarados, container, false);
    }

    public final Thread getThread() {
        return this.thread_;
    }

    /**
     * Sets the visibility of the summary and list sections and highlights one tab. When
     * resumenVisibility equals View.VISIBLE (0), the summary tab gets gray_light and the other tab
     * white; otherwise the colours swap. Only the first argument decides the highlight, so the
     * (VISIBLE, GONE) call in onViewCreated highlights the summary tab.
     */
    public final void setTabSelected(int resumenVisibility, int aportesVisibility) {
        findViewCached(pe.gob.selbenix.servicio.R.id.iResumenAportante).setVisibility(resumenVisibility);
        findViewCached(pe.gob.selbenix.servicio.R.id.iListaMisAporteDeclarado).setVisibility(aportesVisibility);
        if (resumenVisibility == 0) {
            ((ConstraintLayout)findViewCached(pe.gob.selbenix.servicio.R.id.clResumenAportanteTab)).setBackgroundColor(this.getResources().getColor(pe.gob.selbenix.servicio.R.color.gray_light));
            ((ConstraintLayout)findViewCached(pe.gob.selbenix.servicio.R.id.clMisAportesDeclaradosTab)).setBackgroundColor(this.getResources().getColor(pe.gob.selbenix.servicio.R.color.white));
        } else {
            ((ConstraintLayout)findViewCached(pe.gob.selbenix.servicio.R.id.clMisAportesDeclaradosTab)).setBackgroundColor(this.getResources().getColor(pe.gob.selbenix.servicio.R.color.gray_light));
            ((ConstraintLayout)findViewCached(pe.gob.selbenix.servicio.R.id.clResumenAportanteTab)).setBackgroundColor(this.getResources().getColor(pe.gob.selbenix.servicio.R.color.white));
        }

    }

    /**
     * Layout for logged-in users: it hides the total and the question, shows the credited
     * container and the clConocerAportesEnLaOnp block, and hides the declared section.
     */
    public final void showAportesAcreditados() {
        // INVISIBLE hides the total but keeps its layout space, unlike the GONE used for the
        // sections below.
        findViewCached(pe.gob.selbenix.servicio.R.id.tvTotalAportesDeclarados).setVisibility(View.INVISIBLE);
        findViewCached(pe.gob.selbenix.servicio.R.id.clContenedorPregunta).setVisibility(View.GONE);
        findViewCached(pe.gob.selbenix.servicio.R.id.clContenedorAportesAcreditados).setVisibility(View.VISIBLE);
        findViewCached(pe.gob.selbenix.servicio.R.id.clAportesDeclarados).setVisibility(View.GONE);
        findViewCached(pe.gob.selbenix.servicio.R.id.clConocerAportesEnLaOnp).setVisibility(View.VISIBLE);

    }

}
