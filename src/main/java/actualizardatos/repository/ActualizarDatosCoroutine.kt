/*
 * Sends a contact-data update to the backend and routes the outcome to the user interface.
 * launch() runs run() on the IO dispatcher. run() builds a Basic authorization value, creates the
 * shared Retrofit service in ApiServiceHolder if none exists yet, and calls updateContact. It then
 * switches to the main thread to let ActualizarDatosResultDialogCall show the result. Any
 * exception instead posts ServiceDialogTask on the UI thread.
 */
package actualizardatos.repository

import android.app.Activity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.content.Context
import android.util.Base64
import network.ApiServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import http.HttpClientFactory
import api.ActualizarDatosApi
import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment
import retrofit2.Retrofit

class ActualizarDatosCoroutine(
    private val request: ActualizarDatosContactoRequest,
    private val activity: Activity,
    private val context: Context,
    private val fragment: ActualizarDatosFragment,
    private val callback: ContactDataUpdaterImpl,
) {
    /** Starts run on the IO dispatcher, for callers in Java. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { run() }

    suspend fun run() {
        try {
            val authBytes = "<API_USER>:<API_KEY>".toByteArray()
            // NO_WRAP keeps the Base64 text on a single line, so the header value has no embedded
            // line breaks.
            val authBase64 = Base64.encodeToString(authBytes, Base64.NO_WRAP)

            // The API client is built once and reused afterwards
            if (ApiServiceHolder.service == null) {
                ApiServiceHolder.service = Retrofit.Builder()
                    .baseUrl(SharedConstants.backendUrl)
                    .client(HttpClientFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ActualizarDatosApi::class.java)
            }

            // The safe call gives a null result if the service is still null, and the result
            // handler then rejects that null.
            val result = ApiServiceHolder.service?.updateContact(
                "Basic $authBase64".trim(), request
            )

            // The result handler inflates views and shows dialogs, so it runs on Main. An
            // exception thrown inside this block goes back through withContext into this try and
            // reaches the catch below.
            withContext(Dispatchers.Main) {
                ActualizarDatosResultDialogCall(result, request, context, activity, fragment, callback).run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch may run on an IO thread, so the dialog task is posted to the UI thread.
            activity.runOnUiThread(ServiceDialogTask(callback, context, activity, 0))
        }
    }
}
