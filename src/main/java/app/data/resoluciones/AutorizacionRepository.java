/*
 * Contract between the authorization screens and the loan-authorization calls. The three fetch
 * methods return nothing. Their results appear in the LiveData holders returned by the getters,
 * which a screen observes, and getLoading reports whether a call is running. Saving and deleting
 * also take the AuthorizationFragment, because no holder here carries their outcome. Every call
 * takes a Context and an Activity.
 */
package app.data.resoluciones;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.io.model.request.prestamos.CooperativasRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.EliminarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.ListarAutorizacionesRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.PensionistaRequest;
import pe.gob.selbenix.servicio.io.model.request.prestamos.RegistrarAutorizacionRequest;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData;

/**
 * Loan authorizations contract: the pensioner's data, the financial entities and the
 * authorizations, read through the holders; registering and deleting report back to the screen.
 */
public interface AutorizacionRepository {
    /**
     * The holder is mutable, so whoever gets it can post values as well as observe them.
     */
    MutableLiveData<Boolean> getLoading();

    MutableLiveData<List<CooperativaData>> getCooperativas();

    MutableLiveData<List<PensionistaData>> getPensionistas();

    MutableLiveData<List<AutorizacionesData>> getAuthorizations();

    /**
     * Results reach getCooperativas rather than a return value.
     */
    void fetchCooperativas(Context context, Activity activity, CooperativasRequest request);

    void fetchPensionista(Context context, Activity activity, PensionistaRequest request);

    /**
     * Fills the holder returned by getAuthorizations.
     */
    void fetchAuthorizations(Context context, Activity activity, ListarAutorizacionesRequest request);

    /**
     * The fragment is passed because the result of a save has no holder of its own.
     */
    void saveAuthorization(Context context, Activity activity, RegistrarAutorizacionRequest request, AuthorizationFragment fragment);

    void deleteAuthorization(Context context, Activity activity, EliminarAutorizacionRequest request, AuthorizationFragment fragment);
}
