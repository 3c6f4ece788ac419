/*
 * Loads the user's payslip list and publishes it through BoletasPagoViewModel. execute runs either
 * directly or through launch on Dispatchers.IO, creates the shared PayslipApi on first use, and
 * calls getBoletas with the request's type, document number and key. It then runs
 * FetchPayslipsResultJob on the main thread. Every path, including failures, ends by calling
 * hideLoading.
 */
package actualizardatos.repository

import network.ApiServiceHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import api.PayslipApi
import http.HttpClientFactory
import session.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pe.gob.selbenix.servicio.io.model.request.ListadoBoletasPagoRequest
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse
import retrofit2.Response
import retrofit2.Retrofit

class FetchPayslipsJob(
    private val request: ListadoBoletasPagoRequest,
    private val viewModel: BoletasPagoViewModel
) {

    /** Starts execute on the IO dispatcher, for callers in Java. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { execute() }

    suspend fun execute() {
        try {
            if (ApiServiceHolder.payslipApi == null) {
                val okHttpClient = HttpClientFactory.create()
                val retrofit = Retrofit.Builder()
                    .baseUrl(SharedConstants.backendUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                ApiServiceHolder.payslipApi = retrofit.create(PayslipApi::class.java)
            }

            val response = ApiServiceHolder.payslipApi?.getBoletas(
                type = request.tipo,
                nroDocumento = request.nroDocumento,
                api_key = request.api_key
            )

            withContext(Dispatchers.Main) {
                FetchPayslipsResultJob(response, viewModel).execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.hideLoading()
        }
    }

    /**
     * On a successful response this posts the list to boletas and builds the regimes from the same
     * body. SessionState.boletas then refers to that same LiveData object, so it reflects the
     * posted list once it is delivered. A failed response only hides the loading state.
     */
    class FetchPayslipsResultJob(
        private val result: Response<List<BoletasPagoResponse>>?,
        private val viewModel: BoletasPagoViewModel
    ) {
        fun execute() {
            val response = result

            if (response!!.isSuccessful()) {
                viewModel.boletas.postValue(response.body())
                viewModel.updateRegimenes(response.body())
                SessionState.boletas = viewModel.boletas
            }

            viewModel.hideLoading()
        }
    }
}
