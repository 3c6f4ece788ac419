package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

/**
 * Failure dialogs for contact update (0), payment schedule (1) and financial authorization
 * (default). Note that this constructor takes target first.
 */
public final class ServiceDialogTask implements Runnable {
    public final int type;
    public final Context context;
    public final Activity activity;
    public final Object target;

    public ServiceDialogTask(Object target, Context context, Activity activity, int type) {
        this.type = type;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ContactDataUpdaterImpl target = (ContactDataUpdaterImpl) this.target;
                Context finalContext2 = this.context;
                Activity finalActivity = this.activity;
                // The update status is cleared before the dialog opens.
                target.resetStatus();
                ServiceUtils.helpers.showMessageDialog(finalContext2.getResources().getString(R.string.title_actualizar_datos), finalContext2.getResources().getString(R.string.text_servicio_no_disponible), finalContext2.getResources().getString(R.string.text_dialog_aceptar), finalContext2, finalActivity);
                break;
            case 1:
                CronogramaViewModel target2 = (CronogramaViewModel) this.target;
                Context finalContext3 = this.context;
                Activity finalActivity2 = this.activity;
                target2.hideLoading();
                ServiceUtils.helpers.showMessageDialog(finalContext3.getResources().getString(R.string.title_cronograma_pagos), finalContext3.getResources().getString(R.string.text_no_consulta_cronograma_pagos), finalContext3.getResources().getString(R.string.text_dialog_aceptar), finalContext3, finalActivity2);
                break;
            default:
                Context ctx = this.context;
                Activity act = this.activity;
                // Here the dialog is shown before hideLoading, unlike in case 1.
                AutorizarMisDatosRepositoryImpl target3 = (AutorizarMisDatosRepositoryImpl) this.target;
                ServiceUtils.helpers.showMessageDialog(ctx.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras), ctx.getResources().getString(R.string.text_no_registra_autorizacion), ctx.getResources().getString(R.string.text_dialog_aceptar), ctx, act);
                target3.hideLoading();
                break;
        }
    }

    /**
     * Stores type 2, which reaches the default branch. The argument order differs from the general
     * constructor.
     */
    public ServiceDialogTask(Context context, Activity activity, AutorizarMisDatosRepositoryImpl target) {
        this.type = 2;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }
}
