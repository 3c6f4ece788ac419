/*
 * Drives a screen where the session user picks a regimen and a cooperativa, sees pensionista
 * details and reviews a list of authorizations. onViewCreated gets the view model and asks its
 * AutorizacionRepository for pensionistas and authorizations. It then wires the RecyclerView
 * adapter and observes the repository's pensionista, cooperativa, authorization and loading
 * LiveData, with the view lifecycle as owner. Choosing a regimen filters the pensionistas field,
 * shows the first match and fetches cooperativas for that code, while choosing a cooperativa only
 * shows and records it. Views are looked up through findCachedView, whose cache lasts from the
 * first lookup until onDestroyView.
 */
package app.resoluciones;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.prestamos.CooperativasRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.ListarAutorizacionesRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.PensionistaRequest;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData;

import app.dialogs.ServiceUtils;

import kotlin.jvm.internal.Intrinsics;

import adapter.AuthorizationAdapter;
import adapter.AuthorizationListener;

import app.picker.CooperativaPickerDialog;
import app.picker.RegimenPickerDialog;

import viewmodel.AutorizarDatosViewModel;

import app.data.resoluciones.AutorizacionRepository;

import click.ActionClickListener;
import click.CooperativaClickListener;
import click.NavigationClickListener;

import app.ui.listeners.ConsultaObserver;
import app.ui.callbacks.ViewStateObserver;

import observers.ResultObserver;
import observers.StatusObserver;

import model.RegimenItem;

import session.SessionState;

/**
 * Fragment que muestra la pantalla de autorización de datos con entidades financieras.
 * Gestiona la lista de autorizaciones, selección de régimen, cooperativa y autorización de datos.
 */
public final class AuthorizationFragment extends Fragment implements AuthorizationListener, RegimenPickerDialog.RegimenSelectionListener, CooperativaPickerDialog.CooperativaSelectionListener {

    public static final int DEFAULT_STATE = 0;
    /**
     * Set in onViewCreated, and every method that reads it checks for null and throws the
     * uninitialized-property exception when it is still unset.
     */
    public AutorizarDatosViewModel autorizarMisDatosConEntidadesFinancierasViewModel;
    /**
     * Built in onViewCreated with this fragment, which implements AuthorizationListener, as its
     * argument.
     */
    public AuthorizationAdapter autorizarMisDatosConEntidadesFinancierasAdapter;
    /**
     * Maps view id to the View found under the root. It is filled only by findCachedView
     * and emptied in onDestroyView().
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public ArrayList<CooperativaData> cooperativaList = new ArrayList();
    /**
     * Placeholder until onSelected stores the chosen cooperativa.
     */
    public CooperativaData cooperativaDataElegida = new CooperativaData();
    /**
     * Empty until onSelected stores the chosen regimen code.
     */
    public String regimenCodSelected = "";
    /**
     * Starts empty and is read by the regimen onSelected, which filters it by the chosen regimen
     * code.
     */
    public ArrayList<PensionistaData> pensionistas = new ArrayList();
    /**
     * Placeholder until onSelected picks a matching pensionista. A fresh placeholder is
     * built there again when nothing matches.
     */
    public PensionistaData pensionistaSelected = new PensionistaData();

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Fails at once with an exception naming inflater when it is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_autorizar_mis_datos_con_entidades_financieras, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Logged every time the view is created, so returning to the screen logs it again.
        ServiceUtils.helpers.logAnalyticsEvent("autorizar_mis_datos_con_entidades_financieras",
                "Pantalla Autorizar mis datos con entidades financieras",
                "pantalla_autorizar_mis_datos_con_entidades_financieras");

        // A provider scoped to this fragment returns the same AutorizarDatosViewModel instance
        // while the fragment lives, including across view recreation.
        this.autorizarMisDatosConEntidadesFinancierasViewModel = new ViewModelProvider(this).get(AutorizarDatosViewModel.class);

        AutorizarDatosViewModel autorizarMisDatosConEntidadesFinancierasViewModel;
        autorizarMisDatosConEntidadesFinancierasViewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        Context context = this.requireContext();
        FragmentActivity activity = this.requireActivity();
        // The session user's document type and number identify whose pensionistas are fetched.
        // SessionState.personData must be set before this runs.
        String tipoDocumento = SessionState.personData.getSnpDocumentType();
        String numeroDocumento = SessionState.personData.getDocumentNumber();

        ((AutorizacionRepository) autorizarMisDatosConEntidadesFinancierasViewModel.repositoryRef.getValue()).fetchPensionista(context,
                activity,
                new PensionistaRequest(tipoDocumento, numeroDocumento));

        autorizarMisDatosConEntidadesFinancierasAdapter = new AuthorizationAdapter(this);

        int recyclerId = R.id.rvAutorizarDatosConEntidadesFinancieras;
        // The RecyclerView must exist in the inflated layout, since the result is used with no
        // null check.
        RecyclerView localRecyclerView = (RecyclerView) this.findCachedView(recyclerId);
        this.getActivity();
        // getActivity() is not null here because requireActivity() above already succeeded.
        localRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        localRecyclerView.setAdapter(this.autorizarMisDatosConEntidadesFinancierasAdapter);

        // A LiveData observer added later still receives the latest value, so a response that
        // arrives before the observers below are attached is not lost.
        loadAuthorizations();

        // The state observers below are attached after both fetches above were issued, each tied
        // to getViewLifecycleOwner() as owner.
        autorizarMisDatosConEntidadesFinancierasViewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        // The throw null line is never reached, because the helper always throws; it only tells
        // Java that this branch ends.
        if (autorizarMisDatosConEntidadesFinancierasViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
            throw null;
        }
        ((AutorizacionRepository) autorizarMisDatosConEntidadesFinancierasViewModel.repositoryRef.getValue()).getPensionistas().observe(
                this.getViewLifecycleOwner(),
                new ViewStateObserver(this, 5)
        );

        autorizarMisDatosConEntidadesFinancierasViewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        if (autorizarMisDatosConEntidadesFinancierasViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
            throw null;
        }
        ((AutorizacionRepository) autorizarMisDatosConEntidadesFinancierasViewModel.repositoryRef.getValue()).getCooperativas().observe(
                this.getViewLifecycleOwner(),
                new ConsultaObserver(this, 2)
        );

        autorizarMisDatosConEntidadesFinancierasViewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        if (autorizarMisDatosConEntidadesFinancierasViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
            throw null;
        }
        ((AutorizacionRepository) autorizarMisDatosConEntidadesFinancierasViewModel.repositoryRef.getValue()).getAuthorizations().observe(
                this.getViewLifecycleOwner(),
                new ResultObserver(this, 3)
        );

        autorizarMisDatosConEntidadesFinancierasViewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        if (autorizarMisDatosConEntidadesFinancierasViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
            throw null;
        }
        ((AutorizacionRepository) autorizarMisDatosConEntidadesFinancierasViewModel.repositoryRef.getValue()).getLoading().observe(
                this.getViewLifecycleOwner(),
                new StatusObserver(this, 2)
        );

        // Each tap target gets a listener built with this fragment and a fixed code: the regimen
        // row, the cooperativa row and the add button.
        ConstraintLayout regimenClickView = (ConstraintLayout) findCachedView(R.id.clRegimen);
        regimenClickView.setOnClickListener(new NavigationClickListener(this, 6));

        ConstraintLayout cooperativaClickView = (ConstraintLayout) findCachedView(R.id.clEntidadFinanciera);
        cooperativaClickView.setOnClickListener(new CooperativaClickListener(this, 5));

        AppCompatButton botonAgregarView = (AppCompatButton) findCachedView(R.id.btAgregarAutorizacion);
        botonAgregarView.setOnClickListener(new ActionClickListener(this, 7));
    }

    /**
     * Requests authorizations for the session user. It throws if onViewCreated has not yet set the view
     * model.
     */
    public final void loadAuthorizations() {
        AutorizarDatosViewModel viewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
            throw null;
        }

        Context context = this.requireContext();
        FragmentActivity activity = this.requireActivity();
        // personData is read again on each call, so repeated loads use whatever session user is
        // current at that moment.
        String tipoDocumento = SessionState.personData.getSnpDocumentType();
        String numeroDocumento = SessionState.personData.getDocumentNumber();

        ((AutorizacionRepository) viewModel.repositoryRef.getValue()).fetchAuthorizations(
                context,
                activity,
                new ListarAutorizacionesRequest(tipoDocumento, numeroDocumento, null, null, 1, 50));
    }

    @Override
    public void onDestroyView() {
        // Cached View references point into the destroyed view hierarchy, so clearing them stops
        // the next view from reusing stale views and lets them be collected.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onSelected(RegimenItem data, String string) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(string, "titleDialog");
        // Nothing happens unless SessionState.regimenes holds a list, and that list is only
        // checked for null, never searched.
        List<RegimenItem> regimenes = (List<RegimenItem>) SessionState.regimenes.getValue();
        if (regimenes != null) {
            // Stored before the filter because the comparison below reads this field, not
            // data.code.
            this.regimenCodSelected = data.code;
            int tvRegimenId = R.id.tvRegimen;
            View tvRegimen = findCachedView(tvRegimenId);
            ((TextView) tvRegimen).setText(data.description);

            List<PensionistaData> list = new ArrayList<>();
            for (PensionistaData pensionista : this.pensionistas) {
                // Objects.equals tolerates nulls on either side. Example: with code "X", only
                // pensionistas whose getDesRegimen() equals "X" are kept.
                if (Objects.equals(pensionista.getDesRegimen(), this.regimenCodSelected)) {
                    list.add(pensionista);
                }
            }

            // When no pensionista matches, a new PensionistaData replaces the previous selection,
            // and the text below is built from its getters.
            this.pensionistaSelected = list.size() != 0 ? list.get(0) : new PensionistaData();

            int tvUsuarioId = R.id.tvUsuario;
            View tvUsuario = findCachedView(tvUsuarioId);
            // The text is getNomPensionista, getApePaterno and getApeMaterno separated by spaces,
            // then a new line holding "DNI: " and getNumDocuIdentidad.
            StringBuilder usuarioSb = new StringBuilder();
            ((TextView) tvUsuario).setText(usuarioSb.append(this.pensionistaSelected.getNomPensionista()).append(' ').append(this.pensionistaSelected.getApePaterno()).append(' ').append(this.pensionistaSelected.getApeMaterno()).append("\nDNI: ").append(this.pensionistaSelected.getNumDocuIdentidad()).toString());

            AutorizarDatosViewModel viewModel = this.autorizarMisDatosConEntidadesFinancierasViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("autorizarMisDatosConEntidadesFinancierasViewModel");
                throw null;
            }

            // The fetch uses the regimen code just chosen, and the getCooperativas observer
            // attached in onViewCreated receives the result.
            Context context = this.requireContext();
            FragmentActivity activity = this.requireActivity();
            ((AutorizacionRepository) viewModel.repositoryRef.getValue()).fetchCooperativas(context, activity, new CooperativasRequest(data.code));
        }
    }

    @Override
    public void onSelected(CooperativaData data, String string) {
        // Only the title is checked, so data must not be null, since its description is read next.
        Intrinsics.checkNotNullParameter(string, "titleDialog");
        int tvEntidadFinancieraId = R.id.tvEntidadFinanciera;
        View tvEntidadFinanciera = this.findCachedView(tvEntidadFinancieraId);
        ((TextView) tvEntidadFinanciera).setText(data.getDescripcionCooperativa());
        // Replaces any earlier choice, and this is the only place in the class that sets the field
        // after construction.
        this.cooperativaDataElegida = data;
    }

    @Override
    public void onAuthorizationSelected(AutorizacionesData data) {
        // The prompt is the cancel message, a space, the cooperativa description and "?". It goes
        // to showSessionConfirmDialog together with this fragment, 0 and the selected data.
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        // If getContext() returns null, the title is null and StringBuilder writes the text "null" in place
        // of the cancel message.
        String titulo = this.getContext() != null ? getContext().getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras) : null;
        StringBuilder mensaje = new StringBuilder();
        mensaje.append(this.getContext() != null ? getContext().getResources().getString(R.string.text_autorizar_mis_datos_con_entidades_financieras_message_cancel) : null);
        mensaje.append(' ');
        mensaje.append(data.getDescCooperativa());
        mensaje.append('?');
        // requireActivity() throws when the fragment is detached, even though the getContext()
        // checks above tolerate null.
        helpers.showSessionConfirmDialog(titulo, mensaje.toString(), this.getContext(), this.requireActivity(), this, 0, data);
    }

    /**
     * Looks in the cache first and then under the root view. Only views that are found get cached,
     * so a missing id is searched again on every call. Returns null when the fragment has no view
     * or the id is absent. Keys are boxed Integer ids.
     */
    public View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            // view is already null here, and this leaves the result null for both the no-root and
            // the not-found cases.
            view = null;
        }
        return view;
    }
}
