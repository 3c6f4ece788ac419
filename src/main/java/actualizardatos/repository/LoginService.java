package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import pe.gob.selbenix.servicio.io.model.request.LoginRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.LoginResponse;

/**
 * Login contract. login returns nothing, and its outcome, loading state and common data are read
 * through the holders.
 */
public interface LoginService {
    androidx.lifecycle.q_2<List<CommonData>> getCommonData();

    androidx.lifecycle.q_2<Boolean> getLoading();

    androidx.lifecycle.q_2<LoginResponse> getLoginResult();

    void login(LoginRequest loginRequest, Context context, Activity activity);

    void resetSession(Activity activity);
}
