/*
 * Runs once a resolution's document has arrived. It writes the Base64 text to a file through the
 * shared helper, then switches to the main thread and clears loading. If a file was saved it sets
 * downloaded and offers the file through handleDialogAction; otherwise it shows a "not available"
 * dialog.
 */
package app.data.resoluciones

import android.app.Activity
import android.content.Context
import app.dialogs.ServiceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pe.gob.selbenix.servicio.R

/**
 * Saves a resolution's document, sent as Base64 text, under its file name in Downloads, then
 * offers it: position 1 opens the download dialog and 2 shares it.
 */
class ResolucionPdfTask(
    private val details: String,
    private val result: String,
    private val context: Context,
    private val activity: Activity,
    private val viewModel: ResolucionesPresenter,
    private val position: Int
) {
    /**
     * Must run inside a coroutine. The save runs on the caller's dispatcher, and only the UI steps
     * move to Main.
     */
    suspend fun run() {
        val file = ServiceUtils.helpers.saveBase64Pdf(details, result, context)
        // LiveData.value and dialogs need the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            viewModel.hideLoading()
            val title = context.resources.getString(R.string.title_mis_resoluciones)
            // A null file means nothing was saved; downloaded then keeps its previous value.
            if (file != null) {
                viewModel.downloaded.value = true
                ServiceUtils.helpers.handleDialogAction(position, context, activity, file, title,
                    context.resources.getString(R.string.text_descarga_documento_mis_resoluciones))
            } else {
                ServiceUtils.helpers.showMessageDialog(title, context.resources.getString(R.string.text_no_disponible_descarga_documento),
                    context.resources.getString(R.string.text_dialog_aceptar), context, activity)
            }
        }
    }
}
