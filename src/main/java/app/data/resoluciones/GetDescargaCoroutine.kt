/*
 * Fetches one resolución document by idDocumento and either hands it to ResolucionPdfTask or tells
 * the user it is unavailable. Like the list call, it builds the shared PayslipApi only when
 * ApiServiceHolder has none, sends the bearer token from SessionState, and reads the response on
 * Main. A non-"0000" code or an empty result shows the "not available" dialog, an HTTP failure
 * runs ResultDialogTask, and a thrown exception runs ResolucionDialogTask. The wrapper class
 * starts the work on Dispatchers.IO for Java callers.
 */
package app.data.resoluciones

import android.app.Activity
import shared.SharedConstants
import android.content.Context
import actualizardatos.repository.ResolucionDialogTask
import actualizardatos.repository.ResultDialogTask
import api.PayslipApi
import app.dialogs.ServiceUtils
import network.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.HttpClientFactory
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.response.ResolucionDescargaResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionState

/**
 * Requests the document for idDocumento. If it comes back, result and details go to ResolucionPdfTask
 * along with position.
 */
suspend fun getDescargaCoroutine (
    idDocumento: String,
    activity: Activity,
    context: Context,
    viewModel: ResolucionesPresenter,
    position: Int
) {

    try {
        // Stays null if no service exists; response!! then throws, and the catch block shows
        // ResolucionDialogTask.
        var response: Response<ResolucionDescargaResponse>? = null
        // Se crea el servicio solo la primera vez
        if (ApiServiceHolder.payslipApi == null) {
            val client = HttpClientFactory.create()
            ApiServiceHolder.payslipApi = Retrofit.Builder()
                .baseUrl(SharedConstants.backendUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PayslipApi::class.java)
        }
        val apiService = ApiServiceHolder.payslipApi
        apiService?.let {
            val token = "Bearer " + SessionState.token
            response = it.getDescargaResolucion(token, idDocumento)

        }

        withContext(Dispatchers.Main) {

            val responseData = response!!

            if (responseData.isSuccessful) {
                if (responseData.body()?.codigo == "0000") {

                    // Null and the empty string both count as no document. For example, a result
                    // of "" shows the unavailable dialog and does not start a PDF task.
                    if (responseData.body()?.result == null ||
                        responseData.body()?.result == "") {

                        ServiceUtils.helpers.showMessageDialog(
                            context.resources.getString(R.string.title_mis_resoluciones),
                            context.resources.getString(R.string.text_no_disponible_descarga_documento),
                            context.resources.getString(R.string.text_dialog_aceptar),
                            context,
                            activity
                        )
                    } else {
                        val result = responseData.body()?.result!!
                        // details is required as well: if it is null, the !! throws and the catch
                        // block runs ResolucionDialogTask instead of opening the PDF.
                        val details = responseData.body()?.details!!
                        // postValue queues the value for a later main-thread pass rather than
                        // setting it at once.
                        viewModel.loading.postValue(true)
                        // A new scope that is not tied to this coroutine moves the PDF work off
                        // Main. It is not cancelled if the launching Job is cancelled.
                        CoroutineScope(Dispatchers.IO).launch {
                            ResolucionPdfTask(
                                details, result,
                                context, activity, viewModel, position
                            ).run()
                        }
                    }
                } else {
                    ServiceUtils.helpers.showMessageDialog(
                        context.resources.getString(R.string.title_mis_resoluciones),
                        context.resources.getString(R.string.text_no_disponible_descarga_documento),
                        context.resources.getString(R.string.text_dialog_aceptar),
                        context,
                        activity
                    )
                }
                // Runs after either dialog or after the PDF hand-off, but not on an HTTP failure,
                // which is handled by ResultDialogTask.
                viewModel.hideLoading()
            } else {
                activity.runOnUiThread(
                    ResultDialogTask(viewModel, context, activity)
                )
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // An exception from the request itself is thrown on the IO thread, so the dialog task is
        // posted to the UI thread.
        activity.runOnUiThread(
            ResolucionDialogTask(viewModel, context, activity)
        )
    }
}

/** Starts getDescargaCoroutine on the IO dispatcher, for callers in Java. */
class GetDescargaCoroutine(
    private val idDocumento: String,
    private val activity: Activity,
    private val context: Context,
    private val viewModel: ResolucionesPresenter,
    private val position: Int
) {
    fun launch() = CoroutineScope(Dispatchers.IO).launch { getDescargaCoroutine(idDocumento, activity, context, viewModel, position) }
}
