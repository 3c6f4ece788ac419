/*
 * Runnable that resets an owner's busy state and shows a failure dialog, chosen by type code. Type
 * 0 is the contact-data updater, 1 the payment schedule view model, and any other value the
 * financial-data authorization repository. Each branch casts the Object target, so the type code
 * and the target must agree.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ServiceDialogTask implements Runnable {
    /**
     * Every value other than 0 and 1 expects an AutorizarMisDatosRepositoryImpl.
     */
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
            case 0: {
                ContactDataUpdaterImpl target = (ContactDataUpdaterImpl) this.target;
                // Lowers the status flag that update raised, before showing the
                // unavailable-service dialog.
                target.resetStatus();
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_actualizar_datos), context.getResources().getString(R.string.text_servicio_no_disponible), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                break;
            }
            case 1: {
                CronogramaViewModel target = (CronogramaViewModel) this.target;
                // Loading clears before the schedule dialog appears.
                target.hideLoading();
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_cronograma_pagos), context.getResources().getString(R.string.text_no_consulta_cronograma_pagos), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                break;
            }
            default: {
                AutorizarMisDatosRepositoryImpl target = (AutorizarMisDatosRepositoryImpl) this.target;
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras), context.getResources().getString(R.string.text_no_registra_autorizacion), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                // Here the dialog is shown first and loading clears after it.
                target.hideLoading();
                break;
            }
        }
    }

    /**
     * Shortcut constructor for type 2, taking context and activity first.
     */
    public ServiceDialogTask(Context context, Activity activity, AutorizarMisDatosRepositoryImpl target) {
        this.type = 2;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }
}
