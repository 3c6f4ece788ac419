/*
 * Close-button handler for the common-data picker, shared through one INSTANCE, that dismisses its
 * dialog whatever button index arrives.
 */
package app.picker;

import android.content.DialogInterface;

public final class DismissListenerCommon implements DialogInterface.OnClickListener {
    public static final DismissListenerCommon INSTANCE = new DismissListenerCommon();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
