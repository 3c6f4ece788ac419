package calnodex;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import pe.gob.selbenix.servicio.io.model.request.condicionBasica.CondicionBasicaRequest;
import pe.gob.selbenix.servicio.io.model.request.totem.CalnoDexRequest;

/**
 * Affiliation check contract: the affiliation service's sign-in, then the basic conditions. The
 * outcome is read through the two status holders.
 */
public interface AfiliacionRepository {
    MutableLiveData<Boolean> getConsultaStatus();

    MutableLiveData<Boolean> getTokenStatus();

    void consultarCondiciones(Context context, Activity activity, CondicionBasicaRequest condicionBasicaRequest, boolean isConsultarAfiliacion);

    void consultarAfiliacionTotem(Context context, Activity activity, CondicionBasicaRequest condicionBasicaRequest, CalnoDexRequest calnoDexRequest);
}
