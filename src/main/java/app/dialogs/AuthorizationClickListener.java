package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.p_2;

import java.util.Objects;

import app.resoluciones.AuthorizationFragment;
import common.AutorizacionRepositoryHolder;
import pe.gob.selbenix.servicio.io.model.request.prestamos.EliminarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.RegistrarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData;

import prestamos.AutorizarDatosViewModel;
import app.data.resoluciones.AutorizacionRepository;
import session.SessionState;

/**
 * Confirms an authorization dialog: type 0 deletes the given authorization, any other type
 * registers a new one from the fragment's current selections.
 */
public final class AuthorizationClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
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
        // Dismissal happens first, so the dialog is closed even if building the request throws.
        alertDialog.dismiss();
        if (this.dialogType == 0) {
            // Deletion requires an authorization; a null one throws NullPointerException.
            Objects.requireNonNull(autorizacion);
            AutorizacionesData data1 = autorizacion;
            AutorizarDatosViewModel diceVerDescuentosViewModel = fragment.autorizarMisDatosConEntidadesFinancierasViewModel;
            Context requireContext = fragment.m0();
            p_2 requireActivity = fragment.l0();
            // Only the authorization's discount id is sent for deletion.
            EliminarAutorizacionRequest eliminarAutorizacionRequest = new EliminarAutorizacionRequest(data1.getIdAutorizacionDescuento());
            AutorizacionRepositoryHolder repositoryHolder = diceVerDescuentosViewModel.repositoryHolder;
            ((AutorizacionRepository) repositoryHolder.value).eliminarAutorizacion(requireContext, requireActivity, eliminarAutorizacionRequest, fragment);
        } else {
            // Registration needs selectedCooperative and selectedPensioner to be set; either being
            // null throws before any request is sent.
            AutorizarDatosViewModel diceVerDescuentosViewModel2 = fragment.autorizarMisDatosConEntidadesFinancierasViewModel;
            Context requireContext = fragment.m0();
            p_2 requireActivity = fragment.l0();
            String selectedRegimen = fragment.selectedRegimen;
            String numeroRuc = fragment.selectedCooperative.getNumeroRuc();
            String codigoCooperativa = fragment.selectedCooperative.getCodigoCooperativa();
            String descripcionCooperativa = fragment.selectedCooperative.getDescripcionCooperativa();
            PensionistaData pensionistaData = fragment.selectedPensioner;
            String desCuenta = pensionistaData.getDesCuenta();
            PensionistaData pensionistaData2 = fragment.selectedPensioner;
            String prestacion = pensionistaData2.getPrestacion();
            String tipoCooperativa = fragment.selectedCooperative.getTipoCooperativa();
            // The session document number fills both of the last two request fields.
            RegistrarAutorizacionRequest registrarAutorizacionRequest = new RegistrarAutorizacionRequest(true, selectedRegimen, numeroRuc, codigoCooperativa, descripcionCooperativa, "BL", "", desCuenta, prestacion, tipoCooperativa, SessionState.personData.getSnpDocumentType(), SessionState.personData.getDocumentNumber(), SessionState.personData.getDocumentNumber());
            AutorizacionRepositoryHolder repositoryHolder = diceVerDescuentosViewModel2.repositoryHolder;
            ((AutorizacionRepository) repositoryHolder.value).registrarAutorizacion(requireContext, requireActivity, registrarAutorizacionRequest, fragment);
        }
    }
}
