/*
 * Backs the aportes screen with LiveData for the list of figures, a loading flag and a progress
 * value, and runs its network work in IO coroutines. requestPdf builds MisAportesService on first
 * use and fetches the user's aportes by document type and number. On the main dispatcher it then
 * picks one task to post, based on HTTP success and resultado codigo. downloadPdf builds
 * DocumentService on first use, downloads a file and saves it through saveResponseAsPdf, then
 * posts a download or error task. Each coroutine is launched in a new CoroutineScope whose Job is
 * not kept.
 */
package actualizardatos.repository

import android.app.Activity
import shared.SharedConstants
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.aportes.ui.MisAportesAcreditadosFragment
import http.HttpClientFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.aportes.model.AporteAcreditado
import network.ApiServiceHolder
import okhttp3.ResponseBody
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.bdi.MisAportesAcreditadosPdfRequest
import pe.gob.selbenix.servicio.io.model.response.bdi.MisAportesAcreditadosPdfResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import service.DocumentService
import service.MisAportesService
import app.dialogs.ServiceUtils

class MisAportesAcreditadosViewModel: AportesAcreditadosContract {
    private val aportesList = MutableLiveData<List<AporteAcreditado>>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * Holds progress steps from requestPdf (1, 60, 80), a status from setStatus, or 0 after
     * cancelRequest.
     */
    private val progress = MutableLiveData<Int>()

    override fun getLoading(): MutableLiveData<Boolean> = loading
    override fun getStatus(): MutableLiveData<Int> = progress

    /**
     * postValue makes the status write safe from any thread, but hideLoading uses setValue, so
     * this still has to be called on the main thread.
     */
    override fun setStatus(status: Int) {
        progress.postValue(status)
        hideLoading()
    }

    override fun getAportes(): MutableLiveData<List<AporteAcreditado>> = aportesList

    override fun downloadPdf(url: String, context: Context, activity: Activity) {
        // Set with setValue before the coroutine starts, so downloadPdf must be called on the main
        // thread.
        loading.value = true

        CoroutineScope(Dispatchers.IO).launch {
            var responseBody: ResponseBody? = null
            try {
                // The service is created on first use and then reused
                if (ApiServiceHolder.documentApi == null) {
                    ApiServiceHolder.documentApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(DocumentService::class.java)
                }
                // A null documentApi or a response without a body leaves responseBody null, and
                // that null is passed on to saveResponseAsPdf.
                val response = ApiServiceHolder.documentApi?.downloadFile(url)
                responseBody = response?.body()
            } catch (e: Exception) {
                // A download failure reports through ResolucionDialogTask and returns, so the save
                // step is skipped.
                activity.runOnUiThread(ResolucionDialogTask(context, activity, this@MisAportesAcreditadosViewModel, 0))
                return@launch
            }
            try {
                val pdfResponse = ServiceUtils.helpers.saveResponseAsPdf(
                    context.resources.getString(R.string.text_reporte_aportes_estado_acreditacion_pdf),
                    responseBody, context, activity
                )
                // A null result from saveResponseAsPdf means nothing was saved, and
                // ResultDialogTask is shown instead of the download task.
                if (pdfResponse != null) {
                    activity.runOnUiThread(DownloadDocumentTask(pdfResponse, context, activity, this@MisAportesAcreditadosViewModel))
                } else {
                    activity.runOnUiThread(ResultDialogTask(context, activity, this@MisAportesAcreditadosViewModel, 0))
                }
            } catch (e: Exception) {
                activity.runOnUiThread(ResolucionDialogTask(context, activity, this@MisAportesAcreditadosViewModel, 0))
            }
        }
    }

    override fun requestPdf(context: Context, activity: Activity, request: MisAportesAcreditadosPdfRequest, fragment: MisAportesAcreditadosFragment) {
        ServiceUtils.helpers.logAnalyticsEvent("s_mis_aportes_acreditados", "Servicio Mis aportes acreditados", "servicio_mis_aportes_acreditados")
        // Set synchronously on the caller's thread; 60 is posted from IO and 80 is set on Main, so
        // the bar only moves forward.
        progress.value = 1

        CoroutineScope(Dispatchers.IO).launch {
            val myAportesResponse = Ref.ObjectRef<Response<MisAportesAcreditadosPdfResponse>?>()
            try {
                progress.postValue(60)
                // The service is created on first use and then reused
                if (ApiServiceHolder.misAportesApi == null) {
                    ApiServiceHolder.misAportesApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(MisAportesService::class.java)
                }
                // If misAportesApi is still null, element stays null and the later !! throws into
                // the second catch.
                myAportesResponse.element = ApiServiceHolder.misAportesApi?.getMisAportesAcreditados(request.documentoIdentidad.idTipoDocumentoIdentidad, request.documentoIdentidad.numDocumentoIdentidad)
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(AportesUnavailableRetryTask(this@MisAportesAcreditadosViewModel, fragment, context, activity))
                return@launch
            }
            try {
                withContext(Dispatchers.Main) {
                    // Null when the body or resultado is missing, and then it matches neither
                    // code. For example, a successful response with no resultado ends in
                    // AportesUnavailableAltTask, and codigo "-4" ends in
                    // AportesNotFoundDialogTask.
                    val codigo = myAportesResponse.element?.body()?.resultado?.codigo
                    val runnable = if (myAportesResponse.element!!.isSuccessful) {
                        if (codigo == "0000") {
                            progress.value = 80
                            // A null archivo throws here and ends in the catch with
                            // AportesUnavailableRetryTask.
                            val aportes = myAportesResponse.element?.body()?.archivo!!.aportesAcreditados
                            // A "0000" reply whose figures are null or empty shows the unavailable
                            // dialog, and aportesList is left unchanged.
                            if (aportes.isNullOrEmpty()) {
                                AportesUnavailableDialogTask(this@MisAportesAcreditadosViewModel, fragment, context, activity)
                            } else {
                                // The list tab shows the server's two figures
                                val archivo = myAportesResponse.element!!.body()!!.archivo
                                // The list always gets exactly two entries, in this order: the
                                // acreditados figure, then its UdA equivalent.
                                aportesList.value = listOf(AporteAcreditado("Aportes acreditados", archivo.aportesAcreditados), AporteAcreditado("Equivalente a", archivo.aportesAcreditadosUdA))
                                AportesPdfResultTask(myAportesResponse, this@MisAportesAcreditadosViewModel, fragment, context, activity)
                            }
                        } else if (codigo == "-4") {
                            AportesNotFoundDialogTask(this@MisAportesAcreditadosViewModel, fragment, context, activity)
                        } else {
                            AportesUnavailableAltTask(this@MisAportesAcreditadosViewModel, fragment, context, activity)
                        }
                    } else AportesUnavailableRetryTask(this@MisAportesAcreditadosViewModel, fragment, context, activity)
                    // This already runs on the main thread, so runOnUiThread executes the chosen
                    // task at once.
                    activity.runOnUiThread(runnable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Catches failures from the Main block, such as the !! on a null response or a
                // null archivo.
                activity.runOnUiThread(AportesUnavailableRetryTask(this@MisAportesAcreditadosViewModel, fragment, context, activity))
            }
        }
    }

    /**
     * Writes progress with setValue, so call it on the main thread.
     */
    fun cancelRequest(misAportesAcreditadosFragment: MisAportesAcreditadosFragment) {
        // Only progress and the thread from getThread() are touched. A running requestPdf
        // coroutine keeps going.
        progress.value = 0
        misAportesAcreditadosFragment.getThread()
        misAportesAcreditadosFragment.getThread().interrupt()
    }

    fun hideLoading() {
        // Uses setValue, so only main-thread callers such as setStatus may call this.
        loading.value = false
    }
}
