/*
 * Contract for sending a contact-data update request and exposing a Boolean status flag as
 * LiveData that callers can observe.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;

public interface ContactDataUpdater {
    androidx.lifecycle.MutableLiveData<Boolean> getStatus();

    void update(Activity activity, Context context, ActualizarDatosContactoRequest actualizarDatosContactoRequest, String text, ActualizarDatosFragment actualizarDatosFragment);
}
