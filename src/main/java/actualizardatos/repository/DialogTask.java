/*
 * Runnable that shows a service-not-available message dialog for one of two owners, chosen by the
 * constructor that built it. Kind 0 holds a CronogramaViewModel; it hides loading first and then
 * shows the dialog with the payment schedule title. Kind 1 holds an
 * AutorizarMisDatosRepositoryImpl; it shows the dialog with the data-authorization title and hides
 * loading afterwards.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;
import app.dialogs.ServiceUtils;

import pe.gob.selbenix.servicio.R;

@SuppressWarnings("unused")
public final class DialogTask implements Runnable {

    /**
     * Only the constructors set this, to 0 for the view model and 1 for the repository; run sends
     * every value other than 0 to the repository branch.
     */
    public final int kind;
    /**
     * Cast in run to the type that kind implies, and each constructor fixes the two together so
     * the cast matches.
     */
    public final Object target;
    public final Context context;
    public final Activity activity;

    public DialogTask(Context context, Activity activity, AutorizarMisDatosRepositoryImpl target) {
        this.kind = 1;
        this.context = context;
        this.activity = activity;
        this.target = target;
    }

    public DialogTask(CronogramaViewModel target, Context context, Activity activity) {
        this.kind = 0;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            CronogramaViewModel cronogramaViewModel = (CronogramaViewModel) this.target;
Context context = this.context;
Activity activity = this.activity;
            cronogramaViewModel.hideLoading();
            String t = context.getResources().getString(R.string.title_cronograma_pagos);
            String m = context.getResources().getString(R.string.text_servicio_no_disponible);
            String b = context.getResources().getString(R.string.text_dialog_aceptar);
            ServiceUtils.helpers.showMessageDialog(t, m, b, context, activity);
            break;
        }
        // Only kind 1 reaches here, since no constructor sets any other value.
        default: {
            Context context = this.context;
Activity activity = this.activity;
            AutorizarMisDatosRepositoryImpl repo = (AutorizarMisDatosRepositoryImpl) this.target;
            String t = context.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras);
            String m = context.getResources().getString(R.string.text_servicio_no_disponible);
            String b = context.getResources().getString(R.string.text_dialog_aceptar);
            ServiceUtils.helpers.showMessageDialog(t, m, b, context, activity);
            repo.hideLoading();
            break;
        }
        }
    }
}
