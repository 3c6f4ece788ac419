/*
 * Runnable that ends a payslip share attempt. It clears the BoletasPagoViewModel loading flag and
 * then, by action code, either reports the operation as unavailable or shares the document URL as
 * plain text through the system chooser.
 */
package actualizardatos.repository;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import pe.gob.selbenix.servicio.R;

import app.dialogs.ServiceUtils;

public final class ShareDocumentTask implements Runnable {
    public final BoletasPagoViewModel viewModel;
    /**
     * 1 shows the unavailable dialog and 2 shares; any other value only clears loading.
     */
    public final int action;
    public final Context context;
    public final Activity activity;
    public final String url;

    public ShareDocumentTask(BoletasPagoViewModel boletasPagoViewModel, int i, Context context, Activity activity, String str) {
        this.viewModel = boletasPagoViewModel;
        this.action = i;
        this.context = context;
        this.activity = activity;
        this.url = str;
    }

    @Override
    public final void run() {
        BoletasPagoViewModel boletasPagoViewModel = this.viewModel;
        int i = this.action;
        Context context = this.context;
        Activity activity = this.activity;
        String str = this.url;
        boletasPagoViewModel.hideLoading();
        if (i != 1) {
            if (i == 2) {
                ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                // These checks run before the try, so a null url, activity or context throws out
                // of run instead of showing the fallback dialog.
                Intrinsics.checkNotNullParameter(str, "url");
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(context, "context");
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // Sends the URL as text, not as a file attachment.
                    intent.putExtra("android.intent.extra.TEXT", str);
                    activity.startActivity(Intent.createChooser(intent, "Compartir"));
                } catch (Exception e) {
                    helpers.showMessageDialog("Compartir documento", "El documento no se puede compartir, favor de intentarlo nuevamente.", "Aceptar", context, activity);
                }
            }
        } else {
            ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_mi_constancia_de_pago), context.getResources().getString(R.string.text_operacion_no_disponible), context.getResources().getString(R.string.text_dialog_aceptar), context, activity);
        }
    }
}
