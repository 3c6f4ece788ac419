/*
 * Close-button handler for the regimen picker, shared through one INSTANCE, that dismisses its
 * dialog whatever button index arrives.
 */
package app.picker;

import android.content.DialogInterface;

public final class DismissListenerRegimen implements DialogInterface.OnClickListener {
    public static final DismissListenerRegimen INSTANCE = new DismissListenerRegimen();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
