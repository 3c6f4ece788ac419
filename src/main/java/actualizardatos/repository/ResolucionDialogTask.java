/*
 * Runnable that shows a failure dialog and clears the loading state of one of three owners, chosen
 * by type code. Type 0 is the contributions view model, 1 the financial-data authorization
 * repository, and any other value the resolutions presenter. The target field is cast per branch,
 * so the type code and the target class must agree.
 */
package actualizardatos.repository;

import java.util.Objects;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;
import app.data.resoluciones.ResolucionesPresenter;


import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ResolucionDialogTask implements Runnable {
    /**
     * 0 and 1 name fixed target classes; every other value is treated as the resolutions
     * presenter.
     */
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
        switch (this.type) {
            case 0: {
                MisAportesAcreditadosViewModel target = (MisAportesAcreditadosViewModel) this.target;
                // Same title and message as ResultDialogTask type 0.
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mis_aportes_acreditados), context.getResources().getString(R.string.text_no_disponible_descarga_documento), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                target.hideLoading();
                break;
            }
            case 1: {
                AutorizarMisDatosRepositoryImpl target = (AutorizarMisDatosRepositoryImpl) this.target;
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras), context.getResources().getString(R.string.text_servicio_no_disponible), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                target.hideLoading();
                break;
            }
            default: {
                ResolucionesPresenter target = (ResolucionesPresenter) this.target;
                // hideLoading runs before the check below, so whether the dialog shows depends on
                // what loading reads right after it.
                target.hideLoading();
                // Objects.equals with false shows the dialog only when loading reads exactly
                // false; null or true suppress it.
                if (Objects.equals(target.loading.getValue(), false)) {
                    ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mis_resoluciones), context.getResources().getString(R.string.text_servicio_no_disponible), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Shortcut constructor for the resolutions branch, type 2, with the target first.
     */
    public ResolucionDialogTask(ResolucionesPresenter target, Context context, Activity activity) {
        this.type = 2;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }
}
