/*
 * Runnable that stops the running contributions request and warns the user that the service is
 * unavailable. run cancels the request through the view model, passing the fragment. It then
 * resolves the title, message and accept-button strings from the context and shows them with
 * ServiceUtils' warning dialog on the given activity.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.dialogs.ServiceUtils;

import pe.gob.selbenix.servicio.R;

public final class AportesUnavailableDialogTask implements Runnable {

    public final MisAportesAcreditadosViewModel presenter;
    public final MisAportesAcreditadosFragment fragment;
    public final Context context;
    public final Activity activity;

    public AportesUnavailableDialogTask(MisAportesAcreditadosViewModel presenter,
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
        // The cancel runs first, so the request is already ended by the time the dialog is shown.
        presenter.cancelRequest(fragment);
        String title = context.getResources().getString(R.string.title_lo_sentimos);
        String message = context.getResources().getString(R.string.text_no_disponible_aportes_acreditados);
        String button = context.getResources().getString(R.string.text_dialog_aceptar);
        ServiceUtils.helpers.showWarningDialog(title, message, button, context, activity);
    }
}
