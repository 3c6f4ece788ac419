/*
 * Turns the contact-update response into user feedback and must run on the main thread. A
 * successful HTTP response with body code "0000" copies the non-empty email and phone from the
 * request into SessionState.personData. It then shows a non-cancelable success dialog and asks the
 * fragment to refill its contact fields. A successful response with any other code shows the
 * server's message, or a default text, through ServiceUtils.helpers.showMessageDialog. Both
 * successful branches then call callback.resetStatus(), while a non-2xx status posts
 * ServiceDialogTask instead.
 */
package actualizardatos.repository

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest
import pe.gob.selbenix.servicio.io.model.response.ActualizarDatosContactoResponse
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment
import session.SessionState
import app.dialogs.ServiceUtils
import retrofit2.Response

class ActualizarDatosResultDialogCall(
    private val result: Response<ActualizarDatosContactoResponse>?,
    private val request: ActualizarDatosContactoRequest,
    private val context: Context,
    private val activity: Activity,
    private val fragment: ActualizarDatosFragment,
    private val callback: ContactDataUpdaterImpl,
) {

    fun run() {
        // A null result throws here, and when this runs from ActualizarDatosCoroutine that
        // exception lands in its catch.
        val response = result!!

        if (response.isSuccessful) {
            // A null body makes this comparison false, so it falls to the error branch, where the
            // null message selects the default text.
            if (response.body()?.codigo == "0000") {
                // Only non-empty values overwrite the session, so a blank email or phone keeps the
                // stored value.
                if (request.correo.isNullOrEmpty().not()) {
                    SessionState.personData.email = request.correo.toString()
                }
                if (request.celular.isNullOrEmpty().not()) {
                    SessionState.personData.phone = request.celular.toString()
                }
                val title = context.resources.getString(R.string.title_actualizar_datos)
                val message = context.resources.getString(R.string.text_actualizar_datos_success)
                val button = context.resources.getString(R.string.text_dialog_aceptar)

                val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog).create()
                // If inflation yields null, every view below is null and the ?. calls skip their
                // setup.
                val dialogView = activity.layoutInflater?.inflate(R.layout.dialog_warning_message, null)
                val titleView = dialogView?.findViewById<AppCompatTextView>(R.id.tvDialogtitle)
                val messageView = dialogView?.findViewById<AppCompatTextView>(R.id.tvDialogMessage)
                val acceptButton = dialogView?.findViewById<AppCompatButton>(R.id.btDialog)
                val closeIcon = dialogView?.findViewById<AppCompatImageView>(R.id.ivMessageClose)
                // With cancel disabled, only the accept button or the close icon dismisses the
                // dialog.
                dialog.setCancelable(false)
                dialog.setView(dialogView)
                titleView?.text = title
                messageView?.text = message
                acceptButton?.text = button
                acceptButton?.setOnClickListener { dialog.dismiss() }
                closeIcon?.setOnClickListener { dialog.dismiss() }
                dialog.show()
                // This runs right after show(), not on dismissal, so the fields refresh while the
                // dialog is still open.
                fragment.fillContactFields()
            } else {
                var message = response.body()?.message
                val title = context.resources.getString(R.string.title_actualizar_datos)
                val button = context.resources.getString(R.string.text_dialog_aceptar)
                if (message.isNullOrEmpty()) {
                    message = context.resources.getString(R.string.text_no_se_actualizaron_datos)
                    ServiceUtils.helpers.showMessageDialog(title, message, button, context, activity)
                } else {
                    ServiceUtils.helpers.showMessageDialog(title, message.trim(), button, context, activity)
                }
            }
            // The callback is reset after both the success and error-code branches, but not after
            // a non-2xx status.
            callback.resetStatus()
        } else {
            // A non-2xx status shows the same unavailable-service dialog as an exception.
            activity.runOnUiThread(ServiceDialogTask(callback, context, activity, 0))
        }
    }
}
