/*
 * Runnable that stops the payslip loading state and shows an error dialog under the payment
 * certificate title, with a message chosen by the action code.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ErrorMessageTask implements Runnable {
    public final BoletasPagoViewModel viewModel;
    public final Context context;
    /**
     * Action 1 picks text_no_disponible_descarga_documento and 2 picks
     * text_no_compartir_documento. Any other value, such as 0, picks text_intentarlo_nuevamente.
     */
    public final int action;
    public final Activity activity;

    public ErrorMessageTask(BoletasPagoViewModel boletasPagoViewModel, Context context, int i, Activity activity) {
        this.viewModel = boletasPagoViewModel;
        this.context = context;
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BoletasPagoViewModel boletasPagoViewModel = this.viewModel;
        Context context = this.context;
        int i = this.action;
        Activity activity = this.activity;
        // Cleared first, so the spinner stops before the dialog appears.
        boletasPagoViewModel.hideLoading();
        ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mi_constancia_de_pago), i != 1 ? i != 2 ? context.getResources().getString(R.string.text_intentarlo_nuevamente) : context.getResources().getString(R.string.text_no_compartir_documento) : context.getResources().getString(R.string.text_no_disponible_descarga_documento), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
    }
}
