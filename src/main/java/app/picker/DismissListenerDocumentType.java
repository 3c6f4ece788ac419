/*
 * Close-button handler for the document-type picker, shared through one INSTANCE. It reads the
 * picker's NO_LISTENER into a local, then dismisses the dialog whatever button index arrives.
 */
package app.picker;

import android.content.DialogInterface;

public final class DismissListenerDocumentType implements DialogInterface.OnClickListener {
    public static final DismissListenerDocumentType INSTANCE = new DismissListenerDocumentType();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DocumentTypePickerDialog.DocumentTypeEmpty documentTypeEmpty = DocumentTypePickerDialog.NO_LISTENER;
        dialog.dismiss();
    }
}
