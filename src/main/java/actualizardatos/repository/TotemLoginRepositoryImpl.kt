package actualizardatos.repository

import network.ApiServiceHolder
import shared.SharedConstants
import actualizardatos.api.TotemLoginApi
import actualizardatos.model.PensionistaData2
import http.HttpClientFactory
import actualizardatos.session.SessionState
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

    private val loginResult = MutableLiveData<PensionistaData2?>()
    var isLoading = MutableLiveData<Boolean>()
    var isError = MutableLiveData<Boolean>()

    override fun loginPensionista(
        context: Context,
        activity: Activity,
        request: LoginRequest,
        consultaRequest: ConsultaPensionistaRequest
    ) {
        isLoading.value = true
        isError.value = false

        CoroutineScope(Dispatchers.IO).launch {
            TotemLoginJob(request, activity, this@TotemLoginRepositoryImpl, context).execute()
        }
    }

    override fun consultarPensionista(
        context: Context,
        activity: Activity,
        request: ConsultaPensionistaRequest
    ) { }

    override fun getPensionista(): MutableLiveData<PensionistaData2?> {
        return loginResult
    }

    override fun consultarPdf(request: ConsultaPensionistaPdfRequest, context: Context, activity: Activity) { }

    class TotemLoginJob(
        private val request: LoginRequest,
        private val activity: Activity,
        private val repository: TotemLoginRepositoryImpl,
        private val context: Context
    ) {

        suspend fun execute() {
            try {
                if (ApiServiceHolder.totemLoginApi == null) {
                    val okHttpClient = HttpClientFactory.create()
                    val retrofit = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .client(okHttpClient)
                        .addConverterFactory(gc.a_2.c())
                        .build()
                    ApiServiceHolder.totemLoginApi = retrofit.create(TotemLoginApi::class.java)
                }

                val response = ApiServiceHolder.totemLoginApi?.login(request)

                withContext(Dispatchers.Main) {
                    TotemTokenStoreJob(response, activity, repository, context).execute()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(ConsultaTask(repository, context, activity))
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
                    // Keeps the token in the session for later calls.
                    SessionState.token = loginResponse?.data.toString()
                } else {
                    activity.runOnUiThread(ConsultaErrorTask(repository, context, activity))
                }
            }
        }
    }
}
