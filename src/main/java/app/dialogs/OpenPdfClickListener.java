/*
 * Opens a PDF file in an external viewer picked by the user, then closes the dialog whether or not
 * opening worked; any failure shows a message dialog instead.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class OpenPdfClickListener implements View.OnClickListener {
    public final File file;
    public final Activity activity;
    public final Context context;
    public final AlertDialog alertDialog;

    public OpenPdfClickListener(File file, Activity activity, Context context, AlertDialog alertDialog) {
        this.file = file;
        this.activity = activity;
        this.context = context;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        try {
            // FileProvider turns the file into a content URI under the app's provider authority;
            // it throws IllegalArgumentException if the file lies outside the paths configured for
            // that provider, which lands in the catch.
            Uri fileUri = FileProvider.getUriForFile(context, "pe.gob.selbenix.servicio.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The read grant lets the chosen viewer open the content URI; NEW_TASK starts the
            // viewer in its own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/pdf");
            activity.startActivity(Intent.createChooser(intent, "Seleccione aplicación"));
        } catch (Exception unused) {
            helpers.showMessageDialog("Visualizar documento", "El documento no se puede visualizar, favor de intentarlo nuevamente.", "Aceptar", context, activity);
        }
        alertDialog.dismiss();
    }
}
