/*
 * Contract for pensioner queries. consultarPensionista and consultarPdf send totem requests, and
 * loginPensionista takes a login request together with a query request. getPensionista exposes a
 * PensionistaSituacion as LiveData.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import model.PensionistaSituacion;

import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaPdfRequest;
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaRequest;
import pe.gob.selbenix.servicio.io.model.request.totem.LoginRequest;

public interface PensionistaService {
    void consultarPdf(ConsultaPensionistaPdfRequest consultaPensionistaPdfRequest, Context context, Activity activity);

    void consultarPensionista(Context context, Activity activity, ConsultaPensionistaRequest consultaPensionistaRequest);

    androidx.lifecycle.MutableLiveData<PensionistaSituacion> getPensionista();

    void loginPensionista(Context context, Activity activity, LoginRequest loginRequest, ConsultaPensionistaRequest consultaPensionistaRequest);
}
