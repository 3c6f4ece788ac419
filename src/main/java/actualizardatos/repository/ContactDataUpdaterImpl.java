/*
 * Sends a contact-data update. update logs an analytics event, raises the status flag and launches
 * ActualizarDatosCoroutine with this instance; resetStatus lowers the flag again.
 * ServiceDialogTask type 0 calls resetStatus when the service is unavailable.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;

import app.dialogs.ServiceUtils;

public final class ContactDataUpdaterImpl implements ContactDataUpdater {
    /**
     * Raised by update and lowered by resetStatus; observers reach it through getStatus.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> statusLiveData;
    public androidx.lifecycle.MutableLiveData<Boolean> pendingLiveData;

    @Override
    public final void update(Activity activity, Context context, ActualizarDatosContactoRequest actualizarDatosContactoRequest, String text, ActualizarDatosFragment actualizarDatosFragment) {
        ServiceUtils.helpers.logAnalyticsEvent("s_actualizar_mis_datos", "Servicio Actualizar mis datos", "servicio_actualizar_mis_datos");
        // Uses postValue, so update may be called from any thread. The flag is raised before the
        // coroutine starts.
        this.statusLiveData.postValue(true);
        new ActualizarDatosCoroutine(actualizarDatosContactoRequest, activity, context, actualizarDatosFragment, this).launch();
    }

    public ContactDataUpdaterImpl() {
        new androidx.lifecycle.MutableLiveData<>();
        new androidx.lifecycle.MutableLiveData<>();
        new androidx.lifecycle.MutableLiveData<>();
        new androidx.lifecycle.MutableLiveData<>();
        statusLiveData = new androidx.lifecycle.MutableLiveData<>();
        pendingLiveData = new androidx.lifecycle.MutableLiveData<>();
        new androidx.lifecycle.MutableLiveData<>();
    }

    public final void resetStatus() {
        this.statusLiveData.postValue(false);
    }

    @Override
    public final androidx.lifecycle.MutableLiveData<Boolean> getStatus() {
        return this.statusLiveData;
    }
}
