package app.resoluciones;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b4.f0_2;
import b4.g0_2;

import viewmodel.MisResolucionesViewModel;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import repository.ResolucionesState;

import observers.ViewModelObserver;

import app.data.resoluciones.CallResolucionesCoroutine;
import app.data.resoluciones.GetDescargaCoroutine;
import app.data.resoluciones.ResolucionDetalleFetcher;
import app.data.resoluciones.ResolucionesPresenter;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

import app.dialogs.DialogsHolder;
import app.dialogs.FragmentClickListener;
import app.dialogs.Helpers;

import session.SessionState;

import u3.k4_2;

import u8.e0_2;

import adapter.RegimenAdapter;
import adapter.RegimenListener;
import adapter.ResolutionAdapter;
import adapter.ResolutionListener;

import listeners.ErrorObserver;
import app.ui.listeners.FragmentObserver;

import click.ScreenClickListener;

public final class MisResolucionesFragment extends Fragment implements RegimenListener, ResolutionListener {

    public static final int initialIndex;
    public MisResolucionesViewModel viewModel;
    public RegimenAdapter regimenAdapter;
    public ResolutionAdapter resolucionesAdapter;
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        k4_2.j(inflater, "inflater");

        return inflater.inflate(R.layout.fragment_mis_resoluciones, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Marks the base lifecycle callback as called.
        W = true;
        // Cached views belong to the hierarchy being torn down. Without this, the next view would
        // reuse stale views from the old layout.
        viewCache.clear();
    }

    @Override
    public final void d0(View view) {
        k4_2.j(view, "view");

        Helpers.Companion.logAnalyticsEvent("mis_resoluciones", "Pantalla Mis resoluciones", "pantalla_mis_resoluciones");

        viewModel = (new ViewModelProvider(this)).a(MisResolucionesViewModel.class);
        regimenAdapter = new RegimenAdapter(this);
        RecyclerView rvRegimen = (RecyclerView) findCachedView(R.id.rvRegimen);
        s();
        rvRegimen.setLayoutManager(new LinearLayoutManager(1));
        rvRegimen.setAdapter(regimenAdapter);
        resolucionesAdapter = new ResolutionAdapter(this);
        RecyclerView rvMisResoluciones = (RecyclerView) findCachedView(R.id.rvMisResoluciones);
        s();
        rvMisResoluciones.setLayoutManager(new LinearLayoutManager(1));
        rvMisResoluciones.setAdapter(resolucionesAdapter);

        // A network request is made only when the session holds no resoluciones yet. Otherwise the
        // cached session list fills the regimen list directly, with no request and no loading
        // state.
        if (SessionState.resoluciones.size() == 0) {
            MisResolucionesViewModel viewModelLocal = this.viewModel;
            if (viewModelLocal == null) {
                k4_2.q("misResolucionesViewModel");
                throw null;
            }
            Context context = m0();
            FragmentActivity activity = l0();
            k4_2.j(SessionState.token, "token");
            ResolucionesState state = viewModelLocal.resolucionesState;
            Objects.requireNonNull(state);
            ResolucionesPresenter presenter = state.presenter;
            Objects.requireNonNull(presenter);
            // Loading is raised before the coroutine starts, so the loading observer sees it even
            // if the call finishes quickly.
            presenter.loading.j(Boolean.TRUE);
            f0_2.k(g0_2.b(e0_2.b), new CallResolucionesCoroutine(activity, presenter, context, null));
        } else {
            RegimenAdapter adapter = this.regimenAdapter;
            if (adapter != null) {
                List<ResolucionesDatosDetalle> resoluciones = SessionState.resoluciones;
                k4_2.j(resoluciones, "data");
                // The list is replaced rather than appended to, so coming back to this screen does
                // not duplicate rows.
                adapter.items.clear();
                adapter.items.addAll(resoluciones);
                adapter.c();
            }
        }
        MisResolucionesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            k4_2.q("misResolucionesViewModel");
            throw null;
        }
        // Observers are registered after the request may already have started. This is fine only
        // if these holders replay their latest value to new observers.
        viewModel.resolucionesState.presenter.data.e(I(), new ViewModelObserver(this, 3));
        viewModel = this.viewModel;
        if (viewModel == null) {
            k4_2.q("misResolucionesViewModel");
            throw null;
        }
        viewModel.resolucionesState.presenter.loading.e(I(), new FragmentObserver(this, 2));
        viewModel = this.viewModel;
        if (viewModel == null) {
            k4_2.q("misResolucionesViewModel");
            throw null;
        }
        viewModel.resolucionesState.presenter.error.e(I(), new ErrorObserver(this, 1));
        ((AppCompatTextView) findCachedView(R.id.tvVolverSolicitudesTramites)).setOnClickListener(new FragmentClickListener(this, 9));
        ((AppCompatButton) findCachedView(R.id.btVolverARegimenes)).setOnClickListener(new ScreenClickListener(this, 8));
    }

    @Override
    public final void onRegimenSelected(ResolucionesDatosDetalle regimen) {
        MisResolucionesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            k4_2.q("misResolucionesViewModel");
            throw null;
        }
        Context context = m0();
        FragmentActivity activity = l0();
        k4_2.j(SessionState.token, "token");
        ResolucionesState state = viewModel.resolucionesState;
        Objects.requireNonNull(state);
        ResolucionesPresenter presenter = state.presenter;
        Objects.requireNonNull(presenter);
        // Each selection starts a new detail request. Earlier requests are not cancelled, so
        // overlapping selections can both deliver results.
        presenter.loading.j(Boolean.TRUE);
        f0_2.k(g0_2.b(e0_2.b), new ResolucionDetalleFetcher(regimen, activity, presenter, context, null));
    }

    @Override
    public final void onResolutionAction(ResolucionesDetalleDatosDetalle resolution, int action) {
        DialogsHolder.Companion dialogs = DialogsHolder.Companion;
        if (dialogs.hasStoragePermissions(m0())) {
            MisResolucionesViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                k4_2.q("misResolucionesViewModel");
                throw null;
            }
            Context context = m0();
            FragmentActivity activity = l0();
            String idDetalle = resolution.getIdDetalle();
            k4_2.j(idDetalle, "idDetalle");
            ResolucionesState state = viewModel.resolucionesState;
            Objects.requireNonNull(state);
            ResolucionesPresenter presenter = state.presenter;
            Objects.requireNonNull(presenter);
            // Action 1 logs a download event and action 2 a share event. Any other value logs
            // nothing but still starts the download with that action.
            if (action != 1) {
                if (action == 2) {
                    Helpers.Companion.logAnalyticsEvent("s_compartir_mi_resolucion", "Servicio Compartir mi resolucion", "servicio_compartir_mi_resolucion");
                }
            } else {
                Helpers.Companion.logAnalyticsEvent("s_descargar_mi_resolucion", "Servicio Descargar mi resolucion", "servicio_descargar_mi_resolucion");
            }
            presenter.loading.k(Boolean.TRUE);
            // The downloaded flag is reset before each request. Otherwise a true value left from
            // an earlier download could be taken as this one finishing.
            presenter.downloaded.k(Boolean.FALSE);
            f0_2.k(g0_2.b(e0_2.b), new GetDescargaCoroutine(idDetalle, activity, context, presenter, action, null));
        } else {
            // Without storage permission only a warning is shown; no permission is requested here.
            // If no activity is attached, nothing happens at all.
            FragmentActivity activity = s();
            if (activity != null) {
                Context titleContext = v();
                // Title and message fall back to null when no context is available, and the dialog
                // receives them that way.
                Resources titleResources = titleContext != null ? titleContext.getResources() : null;
                String title = titleResources != null ? titleResources.getString(R.string.title_permission) : null;
                Context messageContext = v();
                Resources messageResources = messageContext != null ? messageContext.getResources() : null;
                String message = messageResources != null
                        ? messageResources.getString(R.string.text_permission_denied_write_external_storage)
                        : null;
                dialogs.showWarningDialog(title, message, v(), activity);
            }
        }
    }

    /**
     * Looks a view up by id once and reuses it on later calls. Returns null when no root view is
     * attached or the id is not found. Misses are not cached, so a later call tries again.
     */
    public final View findCachedView(int id) {
        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = this.Y;
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            if (cached == null) {
                return null;
            }

            // Keys are boxed resource ids. The map is only emptied in onDestroyView.
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    static {
        initialIndex = 0;
    }
}
