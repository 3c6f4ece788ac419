/*
 * Fetches one PDF by id from the backend through a shared Retrofit client, saves it, and reports
 * the outcome on the UI thread through one of three tasks. The client in ApiServiceHolder is built
 * on first use and reused afterwards. A saved file goes to ConstanciaDialogTask, a null file goes
 * to ErrorMessageTask, and any exception goes to ShareDocumentTask with the raw id.
 */
package actualizardatos.repository

import android.app.Activity
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.content.Context
import http.HttpClientFactory
import api.ConstanciaApi
import app.dialogs.ServiceUtils
import network.ApiServiceHolder

class DownloadOrSharePdf(
    private val pdfId: String,
    private val activity: Activity,
    private val callback: BoletasPagoViewModel,
    private val requestCode: Int,
    private val context: Context
) {
    suspend fun download() {
        try {
            // The client is built only when the holder is empty, so later calls share the same
            // instance and base URL.
            if (ApiServiceHolder.constanciaApi == null) {
                val httpClient = HttpClientFactory.create()
                val builder = Retrofit.Builder()
                builder.baseUrl(SharedConstants.backendUrl)
                builder.client(httpClient)
                builder.addConverterFactory(GsonConverterFactory.create())

                ApiServiceHolder.constanciaApi = builder.build().create(ConstanciaApi::class.java)
            }

            val response = ApiServiceHolder.constanciaApi?.downloadPdf(pdfId)
            val body = response?.body()

            val file = ServiceUtils.helpers.savePdfToDownloads(body)

            if (file != null) {
                activity.runOnUiThread(
                    ConstanciaDialogTask(
                        callback,
                        requestCode,
                        context,
                        activity,
                        file
                    )
                )
            } else {
                activity.runOnUiThread(
                    ErrorMessageTask(callback, context, requestCode, activity)
                )
            }
        } catch (e: Exception) {
            // Exceptions from building the client, from the request or from saving all land here,
            // so the fallback task gets the id rather than a file.
            activity.runOnUiThread(
                ShareDocumentTask(
                    callback,
                    requestCode,
                    context,
                    activity,
                    pdfId
                )
            )
        }

    }

}
