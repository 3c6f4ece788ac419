/*
 * Declares what a credited-contributions screen needs from its data source: LiveData holding the
 * contribution list, a status code and a loading flag, a setter for the status, and two calls that
 * first request a PDF and then download it.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.aportes.ui.MisAportesAcreditadosFragment;

import app.aportes.model.AporteAcreditado;

import pe.gob.selbenix.servicio.io.model.request.bdi.MisAportesAcreditadosPdfRequest;

public interface AportesAcreditadosContract {

    androidx.lifecycle.MutableLiveData<List<AporteAcreditado>> getAportes();

    void requestPdf(Context context, Activity activity, MisAportesAcreditadosPdfRequest request, MisAportesAcreditadosFragment misAportesAcreditadosFragment);

    void downloadPdf(String path, Context context, Activity activity);

    androidx.lifecycle.MutableLiveData<Integer> getStatus();

    androidx.lifecycle.MutableLiveData<Boolean> getLoading();

    void setStatus(int status);
}
