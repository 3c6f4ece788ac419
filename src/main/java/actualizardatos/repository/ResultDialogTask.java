/*
 * Runnable that reports a failed result with a dialog and clears loading for one of three owners,
 * chosen by type code. Type 0 is the contributions view model, 1 the financial-data authorization
 * repository, and any other value the resolutions presenter. It uses the same codes and targets as
 * ResolucionDialogTask but different messages, and its default branch shows the dialog without any
 * check.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;
import app.data.resoluciones.ResolucionesPresenter;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ResultDialogTask implements Runnable {
    /**
     * The target is cast according to this code: 0 needs a MisAportesAcreditadosViewModel, 1 an
     * AutorizarMisDatosRepositoryImpl, and anything else a ResolucionesPresenter.
     */
    public final int type;
    public final Context context;
    public final Activity activity;
    public final Object target;

    public ResultDialogTask(Context context, Activity activity, Object target, int type) {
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
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mis_aportes_acreditados), context.getResources().getString(R.string.text_no_disponible_descarga_documento), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                target.hideLoading();
                break;
            }
            case 1: {
                AutorizarMisDatosRepositoryImpl target = (AutorizarMisDatosRepositoryImpl) this.target;
                // Uses text_no_lista_mis_entidades_financieras here, where ResolucionDialogTask
                // type 1 uses text_servicio_no_disponible.
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras), context.getResources().getString(R.string.text_no_lista_mis_entidades_financieras), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                target.hideLoading();
                break;
            }
            default: {
                ResolucionesPresenter target = (ResolucionesPresenter) this.target;
                // Loading clears before the dialog, and the dialog always shows in this branch.
                target.hideLoading();
                ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mis_resoluciones), context.getResources().getString(R.string.text_operacion_no_disponible), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
                break;
            }
        }
    }

    /**
     * Shortcut constructor for type 2, with the resolutions presenter first.
     */
    public ResultDialogTask(ResolucionesPresenter target, Context context, Activity activity) {
        this.type = 2;
        this.target = target;
        this.context = context;
        this.activity = activity;
    }
}
