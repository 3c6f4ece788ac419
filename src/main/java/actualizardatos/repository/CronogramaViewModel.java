/*
 * View model for the payment schedule screen that exposes LiveData holders for payment types,
 * detail rows, loading and an error flag. consultarCronograma resets SessionState.pendingItems to
 * a new empty list, posts loading as true and launches a CronogramaPagoCoroutine that receives
 * this view model. hideLoading posts false. clearCronograma replaces tipos with a new holder
 * carrying three fixed payment types.
 */
package actualizardatos.repository;

import android.app.Activity;
import kotlin.collections.ArraysKt;
import android.content.Context;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaListaDetallePago;
import session.SessionState;

public final class CronogramaViewModel implements CronogramaService {

    public androidx.lifecycle.MutableLiveData<java.util.List<CommonData>> tipos = new androidx.lifecycle.MutableLiveData<java.util.List<CommonData>>();
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> error;
    public androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading;
    public androidx.lifecycle.MutableLiveData<java.util.List<CronogramaListaDetallePago>> detallePagos;

    public CronogramaViewModel() {
        new androidx.lifecycle.MutableLiveData<List<CommonData>>();
        loading = new androidx.lifecycle.MutableLiveData<Boolean>();
        error = new androidx.lifecycle.MutableLiveData<Boolean>();
        detallePagos = new androidx.lifecycle.MutableLiveData<List<CronogramaListaDetallePago>>();
    }

    public final void hideLoading() {
        loading.postValue(Boolean.valueOf(false));
    }

    @Override
    public final androidx.lifecycle.MutableLiveData<java.util.List<CommonData>> getCommonData() { return tipos; }

    /**
     * Loading is posted before the coroutine starts, so the flag is already set when any result
     * arrives; postValue also allows the call from a background thread.
     */
    @Override
    public final void consultarCronograma(Context context, Activity activity, CronogramaRequest request) {SessionState sessionState = SessionState.instance; SessionState.pendingItems = new java.util.ArrayList(); loading.postValue(Boolean.valueOf(true)); new CronogramaPagoCoroutine(request, activity, this, context).launch(); }

    @Override
    public final androidx.lifecycle.MutableLiveData<java.util.List<CronogramaListaDetallePago>> getDetalles() { return detallePagos; }

    @Override
    public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() { return loading; }

    /**
     * tipos is swapped for a new holder rather than updated, so observers of the holder returned
     * earlier by getCommonData do not receive the three types, and callers must fetch it again.
     * Because postValue delivers asynchronously, reading the value right after this call may still
     * give null.
     */
    @Override
    public final void clearCronograma() { androidx.lifecycle.MutableLiveData wrapper = new androidx.lifecycle.MutableLiveData(); CommonData[] arr = new CommonData[3]; arr[0] = new CommonData("1", "Abono en cuenta"); arr[1] = new CommonData("2", "Pago a domicilio"); arr[2] = new CommonData("3", "Convenios internacionales"); wrapper.postValue(ArraysKt.toList(arr)); tipos = wrapper; }
}
