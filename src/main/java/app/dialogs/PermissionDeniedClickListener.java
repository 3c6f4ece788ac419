/*
 * Handles the accept button of the warning dialog: it dismisses the dialog, then compares the
 * stored message with permission-denied string resources to request storage permissions (code
 * 1001) or the phone-call permission (code 1002) again.
 */
package app.dialogs;

import java.util.Objects;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import pe.gob.selbenix.servicio.R;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDeniedClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final String message;
    public final Context context;
    public final Activity activity;

    public PermissionDeniedClickListener(AlertDialog dialog, String message, Context context, Activity activity) {
        this.dialog = dialog;
        this.message = message;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.dialog;
        String str = this.message;
        Context context = this.context;
        Activity activity = this.activity;
        // A null activity throws NullPointerException here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(activity, "$activity");
        dialog.dismiss();
        Resources resources;
        Resources resources2;
        Resources resources3;
        // Each resource string is read only when context is non-null; with a null context every
        // comparison is against null, so a null message then matches this first branch.
        if (Objects.equals(str, (context == null || (resources3 = context.getResources()) == null) ? null : resources3.getString(R.string.text_permission_denied_write_external_storage))) {
            // Request codes 1001 and 1002 let the activity's permission result callback tell the
            // storage request apart from the phone-call request.
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else if (Objects.equals(str, (context == null || (resources2 = context.getResources()) == null) ? null : resources2.getString(R.string.text_permission_denied_call_phone))) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1002);
        } else {
            Objects.equals(str, (context == null || (resources = context.getResources()) == null) ? null : resources.getString(R.string.text_permission_denied_access_coarse_and_fine_location));
        }
    }
}
