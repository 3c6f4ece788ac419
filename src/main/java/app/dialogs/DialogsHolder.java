/*
 * Holds one shared Dialogs object with a storage permission check and a custom warning dialog.
 * showWarningDialog inflates its layout, fills the title and message, and wires two exits. The
 * accept button goes to PermissionDeniedClickListener, which reads the message to decide which
 * permission to request again. The close icon goes to MenuClickListener with code 0, which only
 * dismisses.
 */
package app.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import pe.gob.selbenix.servicio.R;

public final class DialogsHolder {
    /**
     * Created once when the class loads and reused by all callers; Dialogs keeps no fields, so
     * sharing it carries no state between calls.
     */
    public static final Dialogs instance = new Dialogs();

    public static final class Dialogs {
        public final boolean hasStoragePermissions(Context context) {
            // Returns true only when both storage permissions are granted.
            return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        public final void showWarningDialog(String title, String message, Context context, Activity activity) {
            // The dialog is created before its content exists; the inflated view is attached to
            // the created instance further down.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
            AlertDialog create = builder.create();
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflating with a null parent drops root layout params from the XML; every lookup
            // below is null-guarded, so a missing view only skips its step.
            View view = (inflater == null) ? null : inflater.inflate(R.layout.dialog_warning_message, null);
            TextView textView = (view == null) ? null : (AppCompatTextView) view.findViewById(R.id.tvDialogtitle);
            TextView textView2 = (view == null) ? null : (AppCompatTextView) view.findViewById(R.id.tvDialogMessage);
            AppCompatButton appCompatButton = (view == null) ? null : (AppCompatButton) view.findViewById(R.id.btDialog);
            AppCompatImageView appCompatImageView = (view == null) ? null : (AppCompatImageView) view.findViewById(R.id.ivMessageClose);
            // Not cancelable: back presses and outside taps leave it open, so the button and the
            // close icon are the only ways out.
            create.setCancelable(false);
            create.setView(view);
            if (textView != null) {
                textView.setText(title);
            }
            if (textView2 != null) {
                textView2.setText(message);
            }
            if (appCompatButton != null) {
                appCompatButton.setText("Aceptar");
            }
            if (appCompatButton != null) {
                // The message travels with the listener because it is the only clue that listener
                // has to which permission was refused.
                appCompatButton.setOnClickListener(new PermissionDeniedClickListener(create, message, context, activity));
            }
            if (appCompatImageView != null) {
                appCompatImageView.setOnClickListener(new MenuClickListener(create, 0));
            }
            create.show();
        }
    }
}
