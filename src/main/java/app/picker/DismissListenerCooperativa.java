/*
 * Close-button handler for the cooperative picker, shared through one INSTANCE, that dismisses its
 * dialog whatever button index arrives.
 */
package app.picker;

import android.content.DialogInterface;

public final class DismissListenerCooperativa implements DialogInterface.OnClickListener {
    public static final DismissListenerCooperativa INSTANCE = new DismissListenerCooperativa();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
