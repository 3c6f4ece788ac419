/*
 * Contract for the payment schedule query: consultarCronograma sends a CronogramaRequest, while
 * schedule details, common data and a loading flag are exposed through LiveData getters, with
 * clearCronograma alongside.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaListaDetallePago;

public interface CronogramaService {
    void clearCronograma();

    void consultarCronograma(Context context, Activity activity, CronogramaRequest cronogramaRequest);

    androidx.lifecycle.MutableLiveData<List<CommonData>> getCommonData();

    androidx.lifecycle.MutableLiveData<List<CronogramaListaDetallePago>> getDetalles();

    androidx.lifecycle.MutableLiveData<Boolean> getLoading();
}
