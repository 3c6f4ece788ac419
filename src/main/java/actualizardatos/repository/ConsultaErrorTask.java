/*
 * Runnable that reacts to a failed query according to its type code. Types 0 to 2 stop the owner's
 * loading or status and show the error dialog for the login, affiliation or resolutions query. Any
 * other type forwards a Throwable to a Retrofit Callback. The Object fields are cast per branch,
 * so the constructor arguments must match the type code, or run fails with ClassCastException.
 */
package actualizardatos.repository;

import java.util.Objects;

import android.app.Activity;
import android.content.Context;

import calnodex.CalnoDexRepositoryImpl;

import app.data.resoluciones.ResolucionesPresenter;

import retrofit2.Callback;
import http.PensionistaCallback;


import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

/**
 * Error counterpart of ConsultaTask with the same type codes. In the default branch, context holds
 * a Callback and activity holds the Throwable.
 */
public final class ConsultaErrorTask implements Runnable {
    /**
     * Selects the branch: 0, 1 and 2 name fixed target classes, and every other value takes the
     * callback path.
     */
    public final int type;
    public final Object context;
    public final Object activity;
    public final Object target;

    public ConsultaErrorTask(Object target, Object context, Object activity, int type) {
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
                // Loading is cleared before the dialog is shown.
                target.isLoading().postValue(false);
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_consulta_pensionista), ctx.getResources().getString(R.string.text_no_consulta_pensionista), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                break;
            }
            case 1: {
                CalnoDexRepositoryImpl target = (CalnoDexRepositoryImpl) this.target;
                Context ctx = (Context) this.context;
                Activity act = (Activity) this.activity;
                // Objects.equals against false means the dialog appears only when the totem status
                // is exactly false; null or true go straight to the reset.
                if (Objects.equals(target.getTotemStatus().getValue(), false)) {
                    ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_consulta_afiliacion), ctx.getResources().getString(R.string.text_servicio_no_disponible), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                }
                // The reset runs whether or not the dialog was shown.
                target.resetConsultaStatus();
                break;
            }
            case 2: {
                Context ctx = (Context) this.context;
                Activity act = (Activity) this.activity;
                ResolucionesPresenter target = (ResolucionesPresenter) this.target;
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_mis_resoluciones), ctx.getResources().getString(R.string.text_servicio_no_disponible), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                target.hideLoading();
                break;
            }
            default: {
                PensionistaCallback target = (PensionistaCallback) this.target;
                Callback callback = (Callback) this.context;
                // Passes target.call as the failed call, together with the stored Throwable.
                callback.onFailure(target.call, (Throwable) this.activity);
                break;
            }
        }
    }

    /**
     * Shortcut for the resolutions case: it fixes type 2 and takes its arguments in context,
     * activity, target order.
     */
    public ConsultaErrorTask(Context context, Activity activity, ResolucionesPresenter target) {
        this.type = 2;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }
}
