/*
 * Fetches the user's list of resoluciones from the backend and sends the outcome to the presenter
 * or to a dialog. The suspend function builds the shared PayslipApi in ApiServiceHolder only when
 * none exists, calls it on the caller's dispatcher, then switches to Main to read the response. A
 * "0000" code fills viewModel.resoluciones, any other code shows a message dialog, an HTTP failure
 * goes to ConsultaTask, and any thrown exception goes to ConsultaErrorTask. The wrapper class lets
 * Java code start it on Dispatchers.IO.
 */
package app.data.resoluciones

import android.app.Activity
import shared.SharedConstants
import android.content.Context
import actualizardatos.repository.ConsultaErrorTask
import api.PayslipApi
import app.dialogs.ServiceUtils
import actualizardatos.repository.ConsultaTask
import network.ApiServiceHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.HttpClientFactory
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.response.ResolucionesResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionState

suspend fun callResolucionesCoroutine (
    activity: Activity,
    viewModel: ResolucionesPresenter,
    context: Context) {

    try {
        // Stays null if no service could be obtained; the !! below then throws, and the catch
        // block runs ConsultaErrorTask.
        var response: Response<ResolucionesResponse>? = null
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
            // The token is read on every call, so a changed SessionState.token applies
            // without rebuilding the cached service.
            val token = "Bearer " + SessionState.token
            // The network call runs here, before the switch to Main, so it uses whatever
            // dispatcher launched this function (IO when started through the wrapper).
            response = it.getResoluciones(token)
        }

        withContext(Dispatchers.Main) {

            val responseData = response!!

            if (responseData.isSuccessful) {
                // Only the exact code "0000" counts as success; a null body compares as not equal
                // and falls through to the dialog. With "0000" but a null result, the !! throws
                // and ConsultaErrorTask runs instead.
                if (responseData.body()?.codigo == "0000") {
                    //Se obtiene listado de resoluciones
                    viewModel.resoluciones.value = responseData.body()?.result!!.datosDetalle
                } else {
                    ServiceUtils.helpers.showMessageDialog(
                        context.resources.getString(R.string.title_mis_resoluciones),
                        context.resources.getString(R.string.text_no_consulta_mis_resoluciones_regimenes),
                        context.resources.getString(R.string.text_dialog_aceptar),
                        context,
                        activity
                    )
                }
                // Both "0000" and other codes stop loading here. HTTP failures are left to
                // ConsultaTask.
                viewModel.hideLoading()
            } else {
                // This code is already on Main, so runOnUiThread runs ConsultaTask at once rather
                // than posting it.
                activity.runOnUiThread(
                    ConsultaTask(
                        context,
                        activity,
                        viewModel
                    )
                )
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // This branch can run on the IO thread when the request itself fails, so the error task is
        // posted to the UI thread.
        activity.runOnUiThread(
            ConsultaErrorTask(
                context,
                activity,
                viewModel
            )
        )
    }
}

/** Starts callResolucionesCoroutine on the IO dispatcher, for callers in Java. */
class CallResolucionesCoroutine(
    private val activity: Activity,
    private val viewModel: ResolucionesPresenter,
    private val context: Context
) {
    /**
     * Each call creates a new standalone CoroutineScope, so the returned Job is the only handle
     * for cancelling the request.
     */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { callResolucionesCoroutine(activity, viewModel, context) }
}
