package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScopes;
import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaListaDetallePago;
import app.session.SessionState;
import app.dispatchers.IoDispatchers;
import app.collections.ListUtils;

/**
 * Observable state for the payment schedule screen. tipos starts as an empty holder, and
 * clearCronograma replaces it with a new holder instead of updating it.
 */
public final class CronogramaViewModel implements CronogramaService {

    public androidx.lifecycle.q_2<java.util.List<CommonData>> tipos = new androidx.lifecycle.q_2<java.util.List<CommonData>>();
    public androidx.lifecycle.q_2<java.lang.Boolean> error;
    public androidx.lifecycle.q_2<java.lang.Boolean> loading;
    public androidx.lifecycle.q_2<java.util.List<CronogramaListaDetallePago>> detallePagos;

    public CronogramaViewModel() {
        new androidx.lifecycle.q_2<List<CommonData>>();
        loading = new androidx.lifecycle.q_2<Boolean>();
        error = new androidx.lifecycle.q_2<Boolean>();
        detallePagos = new androidx.lifecycle.q_2<List<CronogramaListaDetallePago>>();
    }

    public final void hideLoading() {
        loading.j(Boolean.valueOf(false));
    }

    @Override
    public final androidx.lifecycle.q_2<java.util.List<CommonData>> getCommonData() { return tipos; }

    /**
     * Resets pending session items and raises loading before the coroutine is launched on the IO
     * dispatcher, so loading is already true while the request runs.
     */
    @Override
    public final void consultarCronograma(Context context, Activity activity, CronogramaRequest request) {SessionState sessionState = SessionState.instance; SessionState.pendingItems = new java.util.ArrayList(); loading.j(Boolean.valueOf(true)); CoroutineLauncher.launch(CoroutineScopes.scope(IoDispatchers.io), new CronogramaPagoCoroutine(request, activity, this, context, null)); }

    @Override
    public final androidx.lifecycle.q_2<java.util.List<CronogramaListaDetallePago>> getDetalles() { return detallePagos; }

    @Override
    public final androidx.lifecycle.q_2<java.lang.Boolean> getLoading() { return loading; }

    /**
     * Assigns a new holder with three fixed payment types, codes "1" to "3". Callers that got the
     * earlier holder from getCommonData keep observing the old one.
     */
    @Override
    public final void clearCronograma() { androidx.lifecycle.q_2 wrapper = new androidx.lifecycle.q_2(); CommonData[] arr = new CommonData[3]; arr[0] = new CommonData("1", "Abono en cuenta"); arr[1] = new CommonData("2", "Pago a domicilio"); arr[2] = new CommonData("3", "Convenios internacionales"); wrapper.j(ListUtils.toList(arr)); tipos = wrapper; }
}
