/*
 * Shows a regimen list and a list of resolutions for the chosen regimen, both fed by a view
 * model's presenter whose LiveData fields the fragment observes. On view creation it reuses the
 * session-wide SessionState.resoluciones list when it has entries; otherwise it sets the
 * presenter's loading flag and launches CallResolucionesCoroutine to fetch them. Selecting a
 * regimen launches ResolucionDetalleFetcher. Acting on a resolution launches GetDescargaCoroutine
 * when storage permission is held, and shows a warning dialog when it is not. Views are looked up
 * through a cache that onDestroyView empties.
 */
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
import app.dialogs.ServiceUtils;

import session.SessionState;

import kotlin.jvm.internal.Intrinsics;


import adapter.RegimenAdapter;
import adapter.RegimenListener;
import adapter.ResolutionAdapter;
import adapter.ResolutionListener;

import listeners.ErrorObserver;
import app.ui.listeners.FragmentObserver;

import click.ScreenClickListener;

/**
 * Acts as the listener for both adapters, so row events from the two lists come back into this
 * fragment.
 */
public final class MisResolucionesFragment extends Fragment implements RegimenListener, ResolutionListener {

    public static final int initialIndex;
    public MisResolucionesViewModel viewModel;
    public RegimenAdapter regimenAdapter;
    public ResolutionAdapter resolucionesAdapter;
    /**
     * Maps a view id, boxed as an Integer key, to the View found for it in the current layout; it
     * is filled lazily by findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Passing false leaves attaching the inflated view to the fragment framework, which adds
        // it to the container itself.
        return inflater.inflate(R.layout.fragment_mis_resoluciones, container, false);
    }

    @Override
    public final void onDestroyView() {
        // Marks the base lifecycle callback as called.
        super.onDestroyView();
        // Emptied here because the cached views belong to the destroyed layout; a new
        // onViewCreated would otherwise get views that are no longer on screen.
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ServiceUtils.helpers.logAnalyticsEvent("mis_resoluciones", "Pantalla Mis resoluciones", "pantalla_mis_resoluciones");

        // The provider is scoped to this fragment, so the same view model and its presenter are
        // returned across view recreations.
        viewModel = new ViewModelProvider(this).get(MisResolucionesViewModel.class);
        regimenAdapter = new RegimenAdapter(this);
        // The layout must contain rvRegimen, since findCachedView returns null for an id it cannot
        // find and the next calls would then fail.
        RecyclerView rvRegimen = (RecyclerView) findCachedView(R.id.rvRegimen);
        getActivity();
        rvRegimen.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRegimen.setAdapter(regimenAdapter);
        resolucionesAdapter = new ResolutionAdapter(this);
        RecyclerView rvMisResoluciones = (RecyclerView) findCachedView(R.id.rvMisResoluciones);
        getActivity();
        rvMisResoluciones.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMisResoluciones.setAdapter(resolucionesAdapter);

        // An empty session list means nothing has been loaded yet, so a fetch is started;
        // otherwise the stored list is shown with no network call.
        if (SessionState.resoluciones.size() == 0) {
            MisResolucionesViewModel viewModelLocal = this.viewModel;
            if (viewModelLocal == null) {
                // This call always throws, so the throw null below is never reached and only ends
                // the branch for the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
                throw null;
            }
            Context context = requireContext();
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullParameter(SessionState.token, "token");
            ResolucionesState state = viewModelLocal.resolucionesState;
            Objects.requireNonNull(state);
            ResolucionesPresenter presenter = state.presenter;
            Objects.requireNonNull(presenter);
            // setValue updates synchronously on the main thread, so loading is already true before
            // the coroutine starts.
            presenter.loading.setValue(Boolean.TRUE);
            new CallResolucionesCoroutine(activity, presenter, context).launch();
        } else {
            RegimenAdapter adapter = this.regimenAdapter;
            if (adapter != null) {
                List<ResolucionesDatosDetalle> resoluciones = SessionState.resoluciones;
                Intrinsics.checkNotNullParameter(resoluciones, "data");
                // The items are replaced rather than appended, so showing the same session list
                // twice does not duplicate rows.
                adapter.items.clear();
                adapter.items.addAll(resoluciones);
                adapter.notifyDataSetChanged();
            }
        }
        MisResolucionesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
            throw null;
        }
        // Observers are bound to the view lifecycle owner, so they are removed when the view is
        // destroyed and not stacked up on each onViewCreated.
        viewModel.resolucionesState.presenter.resoluciones.observe(getViewLifecycleOwner(), new ViewModelObserver(this, 3));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
            throw null;
        }
        viewModel.resolucionesState.presenter.loading.observe(getViewLifecycleOwner(), new FragmentObserver(this, 2));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
            throw null;
        }
        viewModel.resolucionesState.presenter.datosDetalle.observe(getViewLifecycleOwner(), new ErrorObserver(this, 1));
        ((AppCompatTextView) findCachedView(R.id.tvVolverSolicitudesTramites)).setOnClickListener(new FragmentClickListener(this, 9));
        ((AppCompatButton) findCachedView(R.id.btVolverARegimenes)).setOnClickListener(new ScreenClickListener(this, 8));
    }

    @Override
    public final void onRegimenSelected(ResolucionesDatosDetalle regimen) {
        MisResolucionesViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
            throw null;
        }
        Context context = requireContext();
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullParameter(SessionState.token, "token");
        ResolucionesState state = viewModel.resolucionesState;
        Objects.requireNonNull(state);
        ResolucionesPresenter presenter = state.presenter;
        Objects.requireNonNull(presenter);
        presenter.loading.setValue(Boolean.TRUE);
        // The tapped regimen is handed to the fetcher, which loads its resolution details through
        // the same presenter.
        new ResolucionDetalleFetcher(regimen, activity, presenter, context).launch();
    }

    @Override
    public final void onResolutionAction(ResolucionesDetalleDatosDetalle resolution, int action) {
        DialogsHolder.Dialogs dialogs = DialogsHolder.instance;
        // The download runs only when storage permission is held; otherwise the else branch shows
        // the permission warning.
        if (dialogs.hasStoragePermissions(requireContext())) {
            MisResolucionesViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("misResolucionesViewModel");
                throw null;
            }
            Context context = requireContext();
            FragmentActivity activity = requireActivity();
            String idDetalle = resolution.getIdDetalle();
            // Throws if the resolution has no detail id, before any flag is set or request
            // started.
            Intrinsics.checkNotNullParameter(idDetalle, "idDetalle");
            ResolucionesState state = viewModel.resolucionesState;
            Objects.requireNonNull(state);
            ResolucionesPresenter presenter = state.presenter;
            Objects.requireNonNull(presenter);
            // Action 1 logs the download event and action 2 logs the share event; any other value,
            // such as 3, logs nothing but still starts the download below.
            if (action != 1) {
                if (action == 2) {
                    ServiceUtils.helpers.logAnalyticsEvent("s_compartir_mi_resolucion", "Servicio Compartir mi resolucion", "servicio_compartir_mi_resolucion");
                }
            } else {
                ServiceUtils.helpers.logAnalyticsEvent("s_descargar_mi_resolucion", "Servicio Descargar mi resolucion", "servicio_descargar_mi_resolucion");
            }
            // postValue queues both updates to the main thread, so observers may receive them
            // after this method has returned.
            presenter.loading.postValue(Boolean.TRUE);
            // Resets downloaded before each request, so a true value left from an earlier download
            // is replaced before the new one starts.
            presenter.downloaded.postValue(Boolean.FALSE);
            new GetDescargaCoroutine(idDetalle, activity, context, presenter, action).launch();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context titleContext = getContext();
                // Each lookup guards against a null context, so title or message stays null if the
                // fragment is detached by now.
                Resources titleResources = titleContext != null ? titleContext.getResources() : null;
                String title = titleResources != null ? titleResources.getString(R.string.title_permission) : null;
                Context messageContext = getContext();
                Resources messageResources = messageContext != null ? messageContext.getResources() : null;
                String message = messageResources != null
                        ? messageResources.getString(R.string.text_permission_denied_write_external_storage)
                        : null;
                // The dialog is shown only when an activity is available, checked above.
                dialogs.showWarningDialog(title, message, getContext(), activity);
            }
        }
    }

    /**
     * Returns the cached view for an id, or finds it under the fragment's root view and caches it;
     * it returns null, without caching, when there is no root view or no view with that id.
     */
    public final View findCachedView(int id) {
        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            if (cached == null) {
                return null;
            }

            this.viewCache.put(id, cached);
        }

        return cached;
    }

    static {
        // Assigned here because a static final field without an initializer must be set once in a
        // static block.
        initialIndex = 0;
    }
}
