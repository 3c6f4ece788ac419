/*
 * Runs the pensioner login and situation lookups against TotemLoginApi and exposes the results
 * through LiveData. loginPensionista stores the query in pendingRequest and starts TotemLoginJob
 * on an IO coroutine. When the login succeeds, TotemTokenStoreJob saves the returned token in
 * SessionState.tipoRepresentante and calls consultarPensionista with the stored query.
 * consultarPensionista and consultarPdf send that token as a Bearer header, then parse or save the
 * reply and update isLoading, the situation LiveData and the dialogs on the main thread. Failures
 * are passed to ConsultaTask or ConsultaErrorTask on the UI thread, and every call uses the cached
 * service from totemApi.
 */
package actualizardatos.repository

import network.ApiServiceHolder
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import actualizardatos.api.TotemLoginApi
import app.dialogs.ServiceUtils
import com.google.gson.Gson
import model.PensionistaSituacion
import model.PensionistaItem
import pe.gob.selbenix.servicio.R
import http.HttpClientFactory
import session.SessionState
import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaPdfRequest
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaRequest
import pe.gob.selbenix.servicio.io.model.request.totem.LoginRequest
import pe.gob.selbenix.servicio.io.model.response.totem.LoginResponse
import retrofit2.Response
import retrofit2.Retrofit

class TotemLoginRepositoryImpl : PensionistaService {

    /**
     * Holds the parsed situation that getPensionista returns. It is written only on the main
     * thread, after a successful query.
     */
    private val loginResult = MutableLiveData<PensionistaSituacion?>()
    var isLoading = MutableLiveData<Boolean>()
    var isError = MutableLiveData<Boolean>()

    override fun loginPensionista(
        context: Context,
        activity: Activity,
        request: LoginRequest,
        consultaRequest: ConsultaPensionistaRequest
    ) {
        // Setting value directly requires the main thread, so this method, like
        // consultarPensionista and consultarPdf, must be called on it.
        isLoading.value = true
        isError.value = false
        // This is stored before the job starts, because TotemTokenStoreJob reads it with !! after
        // the login succeeds.
        pendingRequest = consultaRequest

        CoroutineScope(Dispatchers.IO).launch {
            TotemLoginJob(request, activity, this@TotemLoginRepositoryImpl, context).execute()
        }
    }

    /** The query the login was given, sent once the login's token is stored. */
    var pendingRequest: ConsultaPensionistaRequest? = null

    override fun consultarPensionista(
        context: Context,
        activity: Activity,
        request: ConsultaPensionistaRequest
    ) {
        isLoading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The header is built from the token stored by TotemTokenStoreJob. If no login has
                // stored one, whatever SessionState holds is sent.
                val response = totemApi().consultarPensionista("Bearer " + SessionState.tipoRepresentante, request)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // The situation per regime comes as a JSON list in the text value.
                        val items = Gson().fromJson(response.body()?.value, Array<PensionistaItem>::class.java)
                        // A null body or value makes Gson return null, so items becomes an empty
                        // list instead of failing. A reply listing two regimes yields a situation
                        // with two items.
                        loginResult.value = PensionistaSituacion(items?.toList().orEmpty())
                        isLoading.value = false
                    } else {
                        // This block already runs on Main, so the task runs directly instead of
                        // through runOnUiThread.
                        ConsultaErrorTask(this@TotemLoginRepositoryImpl, context, activity, 0).run()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Network or parsing exceptions are thrown on the IO thread, so the task is posted
                // to the UI thread with runOnUiThread.
                activity.runOnUiThread(ConsultaTask(this@TotemLoginRepositoryImpl, context, activity, 0))
            }
        }
    }

    override fun getPensionista(): MutableLiveData<PensionistaSituacion?> {
        return loginResult
    }

    override fun consultarPdf(request: ConsultaPensionistaPdfRequest, context: Context, activity: Activity) {
        isLoading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = totemApi().consultarPdf("Bearer " + SessionState.tipoRepresentante, request)
                val pdf = response.body()?.resultadoImprimir
                // The PDF comes as Base64 text; it is saved in Downloads and offered like the
                // other documents.
                val file = if (response.isSuccessful && !pdf.isNullOrEmpty())
                    ServiceUtils.helpers.saveBase64Pdf("consulta_pensionista_" + request.numeroDocumento + ".pdf", pdf, context) else null
                withContext(Dispatchers.Main) {
                    isLoading.value = false
                    if (file != null) {
                        // The file is stored in the session before the download dialog is shown
                        // with the same file.
                        SessionState.pdfFile = file
                        ServiceUtils.helpers.showDownloadDialog(context.resources.getString(R.string.title_consulta_pensionista),
                            context.resources.getString(R.string.text_descarga_documento_consulta_pensionista), context, activity, file)
                    } else {
                        ServiceUtils.helpers.showMessageDialog(context.resources.getString(R.string.title_consulta_pensionista),
                            context.resources.getString(R.string.text_no_genera_documento),
                            context.resources.getString(R.string.text_dialog_aceptar), context, activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(ConsultaTask(this@TotemLoginRepositoryImpl, context, activity, 0))
            }
        }
    }

    /** The pensioner situation service, built on first use. */
    fun totemApi(): TotemLoginApi {
        // The service is cached in the shared ApiServiceHolder, so every instance and job reuses
        // it after the first call.
        if (ApiServiceHolder.totemLoginApi == null) {
            ApiServiceHolder.totemLoginApi = Retrofit.Builder()
                .baseUrl(SharedConstants.backendUrl)
                .client(HttpClientFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TotemLoginApi::class.java)
        }
        return ApiServiceHolder.totemLoginApi!!
    }

    /**
     * Performs the login call on the coroutine's thread, then moves to Main for the token step.
     * Any exception goes to ConsultaTask on the UI thread, including one from the token step, such
     * as a null pendingRequest.
     */
    class TotemLoginJob(
        private val request: LoginRequest,
        private val activity: Activity,
        private val repository: TotemLoginRepositoryImpl,
        private val context: Context
    ) {

        suspend fun execute() {
            try {
                val response = repository.totemApi().login(request)

                withContext(Dispatchers.Main) {
                    TotemTokenStoreJob(response, activity, repository, context).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(ConsultaTask(repository, context, activity, 0))
            }
        }

        class TotemTokenStoreJob(
            private val result: Response<LoginResponse>?,
            private val activity: Activity,
            private val repository: TotemLoginRepositoryImpl,
            private val context: Context
        ) {
            fun execute() {
                val response = result
                if (response!!.isSuccessful()) {
                    val loginResponse = response.body()
                    // Keeps the service's token in the session for later calls, then sends the query.
                    SessionState.tipoRepresentante = loginResponse?.data.orEmpty()
                    // This runs on Main because of the enclosing withContext, and
                    // consultarPensionista needs that to set isLoading. pendingRequest must
                    // already have been set by loginPensionista.
                    repository.consultarPensionista(context, activity, repository.pendingRequest!!)
                } else {
                    // A login that does not succeed skips the query and goes to ConsultaErrorTask.
                    activity.runOnUiThread(ConsultaErrorTask(repository, context, activity, 0))
                }
            }
        }
    }
}
