/*
 * A Runnable that reports a failed authorizations call. It picks the message by type, shows it in
 * a dialog titled for authorizing data with financial entities, and then hides the repository's
 * loading.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;

import app.data.resoluciones.AutorizarMisDatosRepositoryImpl;
import app.dialogs.ServiceUtils;
import pe.gob.selbenix.servicio.R;

/**
 * A refused authorizations call: hides loading and says what failed. Type 0 is a deletion, 1 the
 * pensioner's data and any other type the list of authorizations.
 */
public final class AuthorizationsErrorTask implements Runnable {
    public final Context context;
    public final Activity activity;
    public final AutorizarMisDatosRepositoryImpl target;
    /**
     * Selects the message; see the class comment for its values.
     */
    public final int type;

    public AuthorizationsErrorTask(Context context, Activity activity, AutorizarMisDatosRepositoryImpl target, int type) {
        this.context = context;
        this.activity = activity;
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 0 gives the deletion message and 1 the pensioner-data message. 2, or any other
        // value including negatives, gives the list message.
        int message = type == 0 ? R.string.text_no_elimina_autorizacion
            : type == 1 ? R.string.text_no_obtiene_datos_pensionista_para_autorizar_mis_datos_con_entidades_financieras
            : R.string.text_no_lista_autorizacion;
        ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
            context.getResources().getString(message), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
        // Loading is hidden after the dialog is requested, the reverse of the order in
        // LoginFailureTask.
        target.hideLoading();
    }
}
