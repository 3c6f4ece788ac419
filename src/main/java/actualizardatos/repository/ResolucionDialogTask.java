package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;
import app.data.resoluciones.ResolucionesPresenter;

import kotlin.jvm.internal.Intrinsics;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

/**
 * Same layout as ResultDialogTask, but the type 1 and default branches say the service is
 * unavailable.
 */
public final class ResolucionDialogTask implements Runnable {
    public final int type;
    public final Context context;
    public final Activity activity;
    public final Object target;

    public ResolucionDialogTask(Context context, Activity activity, Object target, int type) {
        this.type = type;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void run() {
        // The type selects the target class, and a target of the wrong class throws
        // ClassCastException at the cast.
        switch (this.type) {
            case 0:
                MisAportesAcreditadosViewModel target = (MisAportesAcreditadosViewModel) this.target;
                Context ctx = this.context;
                Activity act = this.activity;
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_mis_aportes_acreditados), ctx.getResources().getString(R.string.text_no_disponible_descarga_documento), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                target.hideLoading();
                break;
            case 1:
                AutorizarMisDatosRepositoryImpl target2 = (AutorizarMisDatosRepositoryImpl) this.target;
                Context ctx2 = this.context;
                Activity act2 = this.activity;
                ServiceUtils.helpers.showMessageDialog(ctx2.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras), ctx2.getResources().getString(R.string.text_servicio_no_disponible), ctx2.getResources().getString(R.string.text_dialog_aceptar), ctx2, act2);
                target2.hideLoading();
                break;
            default:
                ResolucionesPresenter target3 = (ResolucionesPresenter) this.target;
                Context finalContext3 = this.context;
                Activity finalActivity = this.activity;
                target3.hideLoading();
                // This runs after hideLoading. The dialog appears only when loading reads exactly
                // false, so null or true skips it silently.
                if (Intrinsics.areEqual(target3.loading.getValue(), false)) {
                    ServiceUtils.helpers.showMessageDialog(finalContext3.getResources().getString(R.string.title_mis_resoluciones), finalContext3.getResources().getString(R.string.text_servicio_no_disponible), finalContext3.getResources().getString(R.string.text_dialog_aceptar), finalContext3, finalActivity);
                    break;
                }
                break;
        }
    }

    /**
     * Shortcut for the default branch, reached through type 2.
     */
    public ResolucionDialogTask(ResolucionesPresenter target, Context context, Activity activity) {
        this.type = 2;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }
}
