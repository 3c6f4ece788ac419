/*
 * Contract for login: callLoginAPI sends a LoginRequest and its outcome is exposed through
 * getLoginResult. callTipoDocumento takes only an Activity, and getCommonData and getLoading
 * expose shared lists and a busy flag.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.request.LoginRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.LoginResponse;

public interface LoginService {
    androidx.lifecycle.MutableLiveData<List<CommonData>> getCommonData();

    androidx.lifecycle.MutableLiveData<Boolean> getLoading();

    androidx.lifecycle.MutableLiveData<LoginResponse> getLoginResult();

    void callLoginAPI(LoginRequest loginRequest, Context context, Activity activity);

    void callTipoDocumento(Activity activity);
}
