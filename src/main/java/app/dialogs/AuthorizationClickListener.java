/*
 * Runs the confirm button of an authorization dialog: it closes the dialog, then either deletes
 * the authorization it was built with or registers a new one from the selection held by the
 * fragment. Both paths get the repository through the view model's lazy holder and pass the
 * fragment to it as the callback target, so results go back to the fragment rather than to this
 * listener.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.io.model.request.prestamos.EliminarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.RegistrarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData;

import viewmodel.AutorizarDatosViewModel;
import app.data.resoluciones.AutorizacionRepository;
import session.SessionState;

public final class AuthorizationClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    /**
     * 0 selects deletion of autorizacion; any other value, such as 1, selects registration, where
     * autorizacion is not read and may be null.
     */
    public final int dialogType;
    public final AuthorizationFragment fragment;
    public final AutorizacionesData autorizacion;

    public AuthorizationClickListener(AlertDialog alertDialog, int dialogType, AuthorizationFragment fragment, AutorizacionesData autorizacion) {
        this.alertDialog = alertDialog;
        this.dialogType = dialogType;
        this.fragment = fragment;
        this.autorizacion = autorizacion;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before any request is built, so it is gone even when a null
        // selection throws below.
        alertDialog.dismiss();
        if (this.dialogType == 0) {
            // Deletion needs the record to read getIdAutorizacionDescuento; a null value throws
            // NullPointerException here before any request goes out.
            Objects.requireNonNull(autorizacion);
            AutorizacionesData data1 = autorizacion;
            AutorizarDatosViewModel viewModel = fragment.autorizarMisDatosConEntidadesFinancierasViewModel;
            // requireContext and requireActivity throw IllegalStateException if the fragment is no
            // longer attached when the button is pressed.
            Context requireContext = fragment.requireContext();
            FragmentActivity requireActivity = fragment.requireActivity();
            EliminarAutorizacionRequest eliminarAutorizacionRequest = new EliminarAutorizacionRequest(data1.getIdAutorizacionDescuento());
            // getValue creates the repository on first access and returns the same instance on
            // later clicks.
            kotlin.Lazy<AutorizacionRepository> repositoryHolder = viewModel.repositoryRef;
            ((AutorizacionRepository) repositoryHolder.getValue()).deleteAuthorization(requireContext, requireActivity, eliminarAutorizacionRequest, fragment);
        } else {
            // Registration needs cooperativaDataElegida and pensionistaSelected to be set; either being
            // null throws before any request is sent.
            AutorizarDatosViewModel viewModel = fragment.autorizarMisDatosConEntidadesFinancierasViewModel;
            Context requireContext = fragment.requireContext();
            FragmentActivity requireActivity = fragment.requireActivity();
            String selectedRegimen = fragment.regimenCodSelected;
            String numeroRuc = fragment.cooperativaDataElegida.getNumeroRuc();
            String codigoCooperativa = fragment.cooperativaDataElegida.getCodigoCooperativa();
            String descripcionCooperativa = fragment.cooperativaDataElegida.getDescripcionCooperativa();
            PensionistaData pensionistaData = fragment.pensionistaSelected;
            String desCuenta = pensionistaData.getDesCuenta();
            String prestacion = pensionistaData.getPrestacion();
            String tipoCooperativa = fragment.cooperativaDataElegida.getTipoCooperativa();
            // The request combines the chosen regimen and cooperative fields, fixed literals, the
            // pensioner's account and prestacion, and the session's document type; the session
            // document number is passed in two positions.
            RegistrarAutorizacionRequest registrarAutorizacionRequest = new RegistrarAutorizacionRequest(true, selectedRegimen, numeroRuc, codigoCooperativa, descripcionCooperativa, "BL", "", desCuenta, prestacion, tipoCooperativa, SessionState.personData.getSnpDocumentType(), SessionState.personData.getDocumentNumber(), SessionState.personData.getDocumentNumber());
            kotlin.Lazy<AutorizacionRepository> repositoryHolder = viewModel.repositoryRef;
            ((AutorizacionRepository) repositoryHolder.getValue()).saveAuthorization(requireContext, requireActivity, registrarAutorizacionRequest, fragment);
        }
    }
}
