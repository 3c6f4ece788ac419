/*
 * Contract for loading location and office data: departments, then provinces and districts from an
 * UbigeoRequest, and offices either from a SedeOnpRequest or by a code. Each load call takes an
 * Activity, except the lookup by code. Each kind of data has a getter exposing a LiveData of the
 * matching type, alongside a shared loading flag.
 */
package actualizardatos.repository;

import android.app.Activity;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.io.model.request.UbigeoRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse;

public interface SedeUbigeoContract {

    void loadDepartamentos(Activity activity);

    void loadUbigeo(Activity activity, UbigeoRequest request);

    androidx.lifecycle.MutableLiveData<List<CommonData>> getProvincias();

    void loadSedes(Activity activity, SedeOnpRequest request);

    androidx.lifecycle.MutableLiveData<List<CommonData>> getDistritos();

    androidx.lifecycle.MutableLiveData<List<CommonData>> getDepartamentos();

    void loadDistritos(Activity activity, UbigeoRequest request);

    androidx.lifecycle.MutableLiveData<List<SedeOnpResponse>> getSedes();

    void loadProvincias(Activity activity, UbigeoRequest request);

    void loadSedeByCode(String code);

    androidx.lifecycle.MutableLiveData<Boolean> getLoading();
}
