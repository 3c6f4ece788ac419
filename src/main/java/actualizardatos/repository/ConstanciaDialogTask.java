/*
 * Runnable that finishes a payment certificate file step. It clears the BoletasPagoViewModel
 * loading flag and then, by action code, either offers the file for download or shares it as a
 * PDF.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ConstanciaDialogTask implements Runnable {
    public final BoletasPagoViewModel viewModel;
    /**
     * 1 shows the download dialog and 2 shares the file; any other value only clears the loading
     * flag.
     */
    public final int action;
    public final Context context;
    public final Activity activity;
    public final File file;

    public ConstanciaDialogTask(BoletasPagoViewModel boletasPagoViewModel, int i, Context context, Activity activity, File file) {
        this.viewModel = boletasPagoViewModel;
        this.action = i;
        this.context = context;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        BoletasPagoViewModel boletasPagoViewModel = this.viewModel;
        int i = this.action;
        Context context = this.context;
        Activity activity = this.activity;
        File file = this.file;
        // Runs before either branch, so the spinner stops even for an unknown action code.
        boletasPagoViewModel.hideLoading();
        if (i != 1) {
            if (i == 2) {
                // Uses the certificate title string as the share title.
                ServiceUtils.helpers.sharePdf(file, activity, context, context.getResources().getString(R.string.title_mi_constancia_de_pago));
            }
        } else {
            ServiceUtils.helpers.showDownloadDialog(context.getResources().getString(R.string.title_mi_constancia_de_pago), context.getResources().getString(R.string.text_descarga_constancia_de_pago), context, activity, file);
        }
    }
}
