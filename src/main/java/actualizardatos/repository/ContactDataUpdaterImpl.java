package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScopes;

import dispatchers.IoDispatchers;

import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;

import app.dialogs.ServiceUtils;

/**
 * update passes true to the status holder and resetStatus passes false. getStatus exposes that
 * same holder.
 */
public final class ContactDataUpdaterImpl implements ContactDataUpdater {
    public androidx.lifecycle.q_2<Boolean> statusLiveData;
    public androidx.lifecycle.q_2<Boolean> pendingLiveData;

    @Override
    public final void update(Activity activity, Context context, ActualizarDatosContactoRequest actualizarDatosContactoRequest, String text, ActualizarDatosFragment actualizarDatosFragment) {
        // The analytics event is logged on every call before the coroutine starts, so it counts
        // attempts whether or not they succeed.
        ServiceUtils.helpers.logAnalyticsEvent("s_actualizar_mis_datos", "Servicio Actualizar mis datos", "servicio_actualizar_mis_datos");
        this.statusLiveData.j(true);
        // Each call creates a new scope on the IO dispatcher. The coroutine receives this instance
        // along with the request and UI objects.
        CoroutineLauncher.launch(CoroutineScopes.create(IoDispatchers.io), new ActualizarDatosCoroutine(actualizarDatosContactoRequest, activity, context, actualizarDatosFragment, this, null));
    }

    public ContactDataUpdaterImpl() {
        new androidx.lifecycle.q_2<>();
        new androidx.lifecycle.q_2<>();
        new androidx.lifecycle.q_2<>();
        new androidx.lifecycle.q_2<>();
        statusLiveData = new androidx.lifecycle.q_2<>();
        pendingLiveData = new androidx.lifecycle.q_2<>();
        new androidx.lifecycle.q_2<>();
    }

    /**
     * Failure paths call this, for example ServiceDialogTask type 0.
     */
    public final void resetStatus() {
        this.statusLiveData.j(false);
    }

    @Override
    public final androidx.lifecycle.q_2<Boolean> getStatus() {
        return this.statusLiveData;
    }
}
