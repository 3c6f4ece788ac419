/*
 * Fetches a payslip PDF link and hands it off for download, and shows a dialog to the user when
 * that fails. execute runs off the main thread, creates the shared PayslipApi in ApiServiceHolder
 * on first use, and makes the getPdf call with seven fields of the request. It then switches to
 * Dispatchers.Main so that DownloadPayslipPdfResultJob can act on the response. The result job
 * either sets the view model's error LiveData and starts DownloadOrSharePdf on an IO coroutine, or
 * shows the no-document dialog and hides the loading indicator. An exception in either step ends
 * in execute's catch.
 */
package actualizardatos.repository

import network.ApiServiceHolder
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import api.PayslipApi
import http.HttpClientFactory
import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.BoletaPagoRequest
import pe.gob.selbenix.servicio.io.model.response.PdfResponse
import app.dialogs.ServiceUtils
import retrofit2.Response
import retrofit2.Retrofit

class DownloadPayslipPdfJob(
    private val request: BoletaPagoRequest,
    private val viewModel: BoletasPagoViewModel,
    private val context: Context,
    private val activity: Activity,
    private val requestCode: Int
) {

    suspend fun execute() {
        try {
            // The API is built once and cached in the shared holder, so later jobs reuse it.
            if (ApiServiceHolder.payslipApi == null) {
                val okHttpClient = HttpClientFactory.create()
                val retrofit = Retrofit.Builder()
                    .baseUrl(SharedConstants.backendUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                ApiServiceHolder.payslipApi = retrofit.create(PayslipApi::class.java)
            }

            val response = ApiServiceHolder.payslipApi?.getPdf(
                request.numRegimen,
                request.codCuenta,
                request.numEmision,
                request.numProceso,
                request.indSubProceso,
                request.indicadorRutaExternaInterna,
                request.api_key
            )

            // The result job writes LiveData and shows dialogs, so it runs on the main thread.
            // Because it runs inside this try, its exceptions also reach the catch below.
            withContext(Dispatchers.Main) {
                DownloadPayslipPdfResultJob(response, context, activity, viewModel, requestCode).execute()
            }
        } catch (e: Exception) {
            // The dialog is skipped once error is true, which the result job sets just before it
            // starts a download. For example, a null body throws in the result job while error is
            // still false, so the dialog appears.
            if (viewModel.error.value == false) {
                ServiceUtils.helpers.showMessageDialog(
                    context.resources.getString(R.string.title_mi_constancia_de_pago),
                    context.resources.getString(R.string.text_no_genera_documento),
                    context.resources.getString(R.string.text_dialog_aceptar),
                    context,
                    activity
                )
            }
            viewModel.hideLoading()
        }
    }

    /**
     * Decides what to do with the getPdf response. It expects to run on the main thread and to get
     * a non-null response, since the !! throws otherwise.
     */
    class DownloadPayslipPdfResultJob(
        private val result: Response<PdfResponse>?,
        private val context: Context,
        private val activity: Activity,
        private val viewModel: BoletasPagoViewModel,
        private val requestCode: Int
    ) {
        fun execute() {
            val response = result

            if (response!!.isSuccessful()) {
                val pdfResponse = response.body()?.respuesta
                // A null body or a null respuesta throws here. Only a non-empty url leads to the
                // download.
                if (pdfResponse!!.url != "") {
                    val url = pdfResponse.url
                    // The error flag is set to true before the download starts, and hideLoading is
                    // not called on this path.
                    viewModel.error.value = true

                    // The download runs in its own IO scope rather than in the caller's coroutine,
                    // and the requestCode is passed through to it.
                    CoroutineScope(Dispatchers.IO).launch {
                        DownloadOrSharePdf(url, activity, viewModel, requestCode, context).download()
                    }
                } else {
                    ServiceUtils.helpers.showMessageDialog(
                        context.resources.getString(R.string.title_mi_constancia_de_pago),
                        context.resources.getString(R.string.text_no_genera_documento),
                        context.resources.getString(R.string.text_dialog_aceptar),
                        context,
                        activity
                    )
                    viewModel.hideLoading()
                }
            } else {
                ServiceUtils.helpers.showMessageDialog(
                    context.resources.getString(R.string.title_mi_constancia_de_pago),
                    context.resources.getString(R.string.text_no_genera_documento),
                    context.resources.getString(R.string.text_dialog_aceptar),
                    context,
                    activity
                )
                viewModel.hideLoading()
            }
        }
    }
}
