/*
 * Runnable that ends a pending contributions request and tells the user that no information was
 * found. Each run first calls cancelRequest on the view model with the fragment. It then reads the
 * title, message and button text from the context's resources and shows them in a warning dialog
 * bound to the activity.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.dialogs.ServiceUtils;

import pe.gob.selbenix.servicio.R;

public final class AportesNotFoundDialogTask implements Runnable {

    public final MisAportesAcreditadosViewModel presenter;
    public final MisAportesAcreditadosFragment fragment;
    public final Context context;
    public final Activity activity;

    public AportesNotFoundDialogTask(MisAportesAcreditadosViewModel presenter,
            MisAportesAcreditadosFragment fragment,
            Context context,
            Activity activity) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cancelling comes before any resource lookup, so the request is ended even if building
        // the dialog fails.
        presenter.cancelRequest(fragment);
        String title = context.getResources().getString(R.string.title_lo_sentimos);
        String message = context.getResources().getString(R.string.text_aportes_acreditados_no_se_encontro_la_informacion);
        String button = context.getResources().getString(R.string.text_dialog_aceptar);
        ServiceUtils.helpers.showWarningDialog(title, message, button, context, activity);
    }
}
