/*
 * Runnable that reacts to a completed query according to its type code. Types 0 to 2 update the
 * owner's loading or status and show the matching dialog for the login, affiliation or resolutions
 * query. Any other type hands a Retrofit Response to a Callback unless the call was cancelled.
 * Each branch casts the Object fields to its own classes, so callers must pass arguments that fit
 * the type code.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import calnodex.CalnoDexRepositoryImpl;

import app.data.resoluciones.ResolucionesPresenter;

import retrofit2.Response;
import retrofit2.Callback;
import http.PensionistaCallback;

import java.util.Objects;
import java.io.IOException;


import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

/**
 * The fields are typed Object because the default branch reuses them: there context holds a
 * Callback and activity holds a Response.
 */
public final class ConsultaTask implements Runnable {
    /**
     * 0, 1 and 2 pick fixed target classes; any other value takes the callback branch.
     */
    public final int type;
    public final Object context;
    public final Object activity;
    public final Object target;

    public ConsultaTask(Object target, Object context, Object activity, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                TotemLoginRepositoryImpl target = (TotemLoginRepositoryImpl) this.target;
                Context ctx = (Context) this.context;
                Activity act = (Activity) this.activity;
                // The unavailable-service dialog shows only when isError reads exactly false; null
                // or true skip it. Loading is cleared in every case.
                if (Objects.equals(target.isError().getValue(), false)) {
                    ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_consulta_pensionista), ctx.getResources().getString(R.string.text_servicio_no_disponible), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                }
                target.isLoading().postValue(false);
                break;
            }
            case 1: {
                CalnoDexRepositoryImpl target = (CalnoDexRepositoryImpl) this.target;
                Context ctx = (Context) this.context;
                Activity act = (Activity) this.activity;
                // Status is reset before the dialog here, whereas ConsultaErrorTask type 1 shows
                // its dialog first.
                target.resetConsultaStatus();
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_consulta_afiliacion), ctx.getResources().getString(R.string.text_no_consulta_afiliacion), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                break;
            }
            case 2: {
                Context ctx = (Context) this.context;
                Activity act = (Activity) this.activity;
                ResolucionesPresenter target = (ResolucionesPresenter) this.target;
                // Shows the no-resolutions dialog and only then clears the presenter's loading.
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_mis_resoluciones), ctx.getResources().getString(R.string.text_no_consulta_mis_resoluciones_regimenes), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                target.hideLoading();
                break;
            }
            default: {
                PensionistaCallback target = (PensionistaCallback) this.target;
                Callback callback = (Callback) this.context;
                Response response = (Response) this.activity;
                // A call cancelled after its response arrived is reported through onFailure with
                // an IOException("Canceled"), so the callback gets either onFailure or onResponse,
                // never both.
                if (target.call.delegate.isCanceled()) {
                    callback.onFailure(target.call, new IOException("Canceled"));
                    break;
                } else {
                    callback.onResponse(target.call, response);
                    break;
                }
            }
        }
    }

    /**
     * Shortcut constructor for type 2, with the resolutions presenter last.
     */
    public ConsultaTask(Context context, Activity activity, ResolucionesPresenter target) {
        this.type = 2;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }
}
