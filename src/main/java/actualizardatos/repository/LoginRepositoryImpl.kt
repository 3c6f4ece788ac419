/*
 * Runs the login and document-type requests on IO coroutines and publishes their results, along
 * with a loading flag, through LiveData for observers. Both calls share the lazily built
 * PayslipApi client in ApiServiceHolder and switch to the main thread to set results. Each clears
 * loading when its request succeeds. Failures are handed to UI-thread tasks that receive this
 * repository, while the document-type call clears loading itself only when an exception is thrown.
 */
package actualizardatos.repository

import android.app.Activity
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.content.Context
import androidx.lifecycle.MutableLiveData
import network.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.HttpClientFactory
import api.PayslipApi
import pe.gob.selbenix.servicio.io.model.request.LoginRequest
import pe.gob.selbenix.servicio.io.model.response.CommonData
import pe.gob.selbenix.servicio.io.model.response.LoginResponse
import pe.gob.selbenix.servicio.io.model.response.TipoDocumentoResponse

class LoginRepositoryImpl : LoginService {

    var loginResponse = MutableLiveData<LoginResponse>()
    var documentTypes = MutableLiveData<List<CommonData>>()
    /**
     * Set to true when a call starts; postValue is used so the flag can be changed from any
     * thread.
     */
    @JvmField val loading = MutableLiveData<Boolean>()

    override fun callLoginAPI(request: LoginRequest, context: Context, activity: Activity) {

        loading.postValue(true)

        // Each call launches in a fresh scope that is not stored, so nothing here cancels it if
        // the activity goes away.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var response: Response<LoginResponse>?

                if (ApiServiceHolder.payslipApi == null) {
                    val httpClient = HttpClientFactory.create()
                    val builder = Retrofit.Builder()
                    builder.baseUrl(SharedConstants.backendUrl)
                    builder.client(httpClient)
                    builder.addConverterFactory(GsonConverterFactory.create())

                    ApiServiceHolder.payslipApi = builder.build().create(PayslipApi::class.java)
                }

                response = ApiServiceHolder.payslipApi?.login(request)

                withContext(Dispatchers.Main) {
                    // If the client were still null, response would be null and the !! would
                    // throw, which the surrounding catch turns into the same LoginFailureTask.
                    if (response!!.isSuccessful) {
                        // setValue is allowed here only because this block runs on
                        // Dispatchers.Main.
                        loginResponse.setValue(response?.body())
                        hideLoading()
                    } else {
                        // A non-2xx response passes code 1 to the failure task, and loading is not
                        // cleared in this method on this path.
                        activity.runOnUiThread(LoginFailureTask(this@LoginRepositoryImpl, context, activity, 1))
                    }
                }

            } catch (e : Exception) {
                e.printStackTrace()
                // Request and parsing errors go to LoginFailureTask on the UI thread too.
                activity.runOnUiThread(LoginFailureTask(this@LoginRepositoryImpl, context, activity, 1))
            }
        }

    }

    override fun callTipoDocumento(activity: Activity) {
        this.loading.postValue(true)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                var response: Response<TipoDocumentoResponse>?

                if (ApiServiceHolder.payslipApi == null) {
                    val httpClient = HttpClientFactory.create()
                    val builder = Retrofit.Builder()
                    builder.baseUrl(SharedConstants.backendUrl)
                    builder.client(httpClient)
                    builder.addConverterFactory(GsonConverterFactory.create())

                    ApiServiceHolder.payslipApi = builder.build().create(PayslipApi::class.java)
                }

                response = ApiServiceHolder.payslipApi?.fetchDocumentTypes()

                withContext(Dispatchers.Main) {
                    if (response!!.isSuccessful) {
                        // toSimpleTypes wraps the list in a throwaway LiveData whose value is read
                        // at once; its setValue works because this block runs on the main thread.
                        this@LoginRepositoryImpl.documentTypes.setValue(
                            response.body().toSimpleTypes().value
                        )
                        hideLoading()
                    } else {
                        // An unsuccessful status redirects with code 0 instead of reporting an
                        // error.
                        activity.runOnUiThread(SplashLoginRedirect(this@LoginRepositoryImpl, 0))
                    }
                }

            } catch (e : Exception) {
                e.printStackTrace()
                // On an exception no document types are published; only the loading flag is
                // cleared.
                activity.runOnUiThread { this@LoginRepositoryImpl.hideLoading() }
            }
        }
    }

    // Maps the document type response to id/description pairs
    private fun TipoDocumentoResponse?.toSimpleTypes(): MutableLiveData<List<CommonData>> {
        val simpleTypes = MutableLiveData<List<CommonData>>()
        val list = ArrayList<CommonData>()
        val result = this?.result
        // A null response or a null result yields an empty list rather than null, so observers
        // always receive a list.
        if (result != null) {
            for (data in result) {
                list.add(CommonData(data.idTipoDocumento, data.descripcionTipoDocumento))
            }
        }
        simpleTypes.setValue(list)
        return simpleTypes
    }

    override fun getLoginResult() : MutableLiveData<LoginResponse>
        = loginResponse

    override fun getCommonData() : MutableLiveData<List<CommonData>>
        = documentTypes

    override fun getLoading() : MutableLiveData<Boolean> = loading

    /**
     * Uses postValue so it can be called from both IO and main threads.
     */
    fun hideLoading() {
        this.loading.postValue(false)
    }
}
