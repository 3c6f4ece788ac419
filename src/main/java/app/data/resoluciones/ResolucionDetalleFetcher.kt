/*
 * Fetches the detail of one resolución from the backend and routes the outcome to
 * ResolucionesPresenter. callResolucionDetalle runs off the main thread. It builds the shared
 * PayslipApi in ApiServiceHolder on first use and sends the request with the session bearer token
 * and the fields of detalle. It then switches to Dispatchers.Main and hands the response to the
 * nested ResolucionDetalleUpdater. The updater posts data on code "0000", shows a dialog on other
 * codes and hands non-2xx responses to ConsultaTask. Any exception along the way, including one
 * thrown inside the updater, ends in ConsultaErrorTask on the UI thread.
 */
package app.data.resoluciones

import actualizardatos.repository.ConsultaErrorTask
import actualizardatos.repository.ConsultaTask
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.app.Activity
import android.content.Context
import api.PayslipApi
import app.dialogs.ServiceUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Response
import retrofit2.Retrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import http.HttpClientFactory
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleResponse
import network.ApiServiceHolder
import session.SessionState

/**
 * Holds the inputs for one request; both activity and context are kept because the result tasks
 * and dialogs take them as separate arguments.
 */
class ResolucionDetalleFetcher(
    private val detalle: ResolucionesDatosDetalle,
    private val activity: Activity,
    private val viewModel: ResolucionesPresenter,
    private val context: Context
) {

    /** Starts callResolucionDetalle on the IO dispatcher, for callers in Java. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { callResolucionDetalle() }

    /**
     * Suspends across both the network call and the main-thread update; it never rethrows, so
     * callers learn the outcome only through the presenter and the tasks.
     */
    suspend fun callResolucionDetalle() {
        try {
            // The response travels in a Ref.ObjectRef that the updater reads later; the element
            // stays null if the API holder is still empty at the call.
            val resultado = Ref.ObjectRef<Response<ResolucionesDetalleResponse>>()

            // Create the API service on first use
            if (ApiServiceHolder.payslipApi == null) {
                // The base URL and client are read only while the holder is empty, so every later
                // call reuses the first service built here.
                val builder = Retrofit.Builder()
                builder.baseUrl(SharedConstants.backendUrl)
                builder.client(HttpClientFactory.create())
                builder.addConverterFactory(GsonConverterFactory.create())
                ApiServiceHolder.payslipApi = builder.build().create(PayslipApi::class.java)
            }

            // The safe call yields null when the holder is empty; update then throws on !!, and
            // the catch below turns that into ConsultaErrorTask.
            resultado.element = ApiServiceHolder.payslipApi?.fetchResolucionDetalle(
                token = "Bearer ${SessionState.token}",
                existeDocumentos = detalle.existeDocumentos,
                codigoLey = detalle.codigoLey,
                numeroExpediente = detalle.numeroExpediente,
                idExpediente = detalle.idExpediente
            )

            // UI work has to run on the main thread; an exception thrown inside this block
            // propagates out of withContext to the catch below.
            withContext(Dispatchers.Main) {
                ResolucionDetalleUpdater(
                    resultRef = resultado,
                    viewModel = viewModel,
                    context = context,
                    activity = activity
                ).update()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // The catch resumes on the caller's dispatcher (IO when started through launch), so
            // the error task has to be posted to the UI thread.
            activity.runOnUiThread (ConsultaErrorTask(context, activity, viewModel))
        }
    }

    /**
     * Applies one response to the UI; it must run on the main thread and expects resultRef to
     * already hold a response.
     */
    class ResolucionDetalleUpdater(
        private val resultRef: Ref.ObjectRef<Response<ResolucionesDetalleResponse>>,
        private val viewModel: ResolucionesPresenter,
        private val context: Context,
        private val activity: Activity
    ) {

        fun update() {
            val response = resultRef.element!!
            if (response.isSuccessful) {
                // A null body makes this comparison false, so it gets the same dialog as any code
                // other than "0000".
                if (response.body()?.codigo == "0000") {
                    // postValue delivers the detail to observers asynchronously; a null result
                    // throws here and reaches the fetcher's catch.
                    viewModel.datosDetalle.postValue(response.body()?.result!!.datosDetalle)
                } else {
                    ServiceUtils.helpers.showMessageDialog(
                        context.resources.getString(R.string.title_mis_resoluciones),
                        context.resources.getString(R.string.text_no_consulta_mis_resoluciones_regimenes),
                        context.resources.getString(R.string.text_dialog_aceptar),
                        context,
                        activity
                    )
                }
                // Loading ends after both the data and the error-dialog outcomes; when the call is
                // not successful, ConsultaTask runs instead and this call is skipped.
                viewModel.hideLoading()
            } else {
                // update already runs on the main thread, so runOnUiThread runs the task at once
                // rather than queueing it.
                activity.runOnUiThread (ConsultaTask(context, activity, viewModel))
            }
        }
    }
}
