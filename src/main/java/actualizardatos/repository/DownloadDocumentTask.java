/*
 * Runnable that hands a downloaded contributions document to the user. It records the file in
 * SessionState, shows the download dialog for it and then clears the
 * MisAportesAcreditadosViewModel loading flag.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;

import java.io.File;

import pe.gob.selbenix.servicio.R;

import session.SessionState;

import app.dialogs.ServiceUtils;

public final class DownloadDocumentTask implements Runnable {
    public final File file;
    public final Context context;
    public final Activity activity;
    public final MisAportesAcreditadosViewModel presenter;

    @Override
    public final void run() {
        File file = this.file;
        Context context = this.context;
        Activity activity = this.activity;
        MisAportesAcreditadosViewModel presenter = this.presenter;
        SessionState sessionState = SessionState.INSTANCE;
        // Keeps the file reachable from SessionState after this task ends.
        SessionState.pdfFile = file;
        ServiceUtils.helpers.showDownloadDialog(context.getResources().getString(R.string.title_mis_aportes_acreditados), context.getResources().getString(R.string.text_descarga_documento_mis_aportes_acreditados), context, activity, file);
        // Loading clears only after the dialog has been requested, whereas the payslip tasks clear
        // it first.
        presenter.hideLoading();
    }

    public DownloadDocumentTask(File file, Context context, Activity activity, MisAportesAcreditadosViewModel aportesPresenter) {
        this.file = file;
        this.context = context;
        this.activity = activity;
        this.presenter = aportesPresenter;
    }
}
