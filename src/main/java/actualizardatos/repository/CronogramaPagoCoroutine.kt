/*
 * Fetches the payment schedule for one request and hands it to the view model's detallePagos, or
 * reports the outcome through dialogs. run builds the shared CronogramaApi in ApiServiceHolder on
 * first use and calls getCronograma with the session token as a Bearer header. It then switches to
 * the main dispatcher to read the response. A 200 with entries publishes a filtered list, and an
 * empty list shows a message dialog. Other statuses and any thrown exception go to runnables
 * posted on the activity's UI thread.
 */
package actualizardatos.repository

import android.app.Activity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import shared.SharedConstants
import android.content.Context
import http.HttpClientFactory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiServiceHolder
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaResponse
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import api.CronogramaApi
import session.SessionState
import app.dialogs.ServiceUtils

/**
 * Holds what one schedule lookup needs: the request body, the activity and context for dialogs and
 * string resources, and the view model that receives the result.
 */
class CronogramaPagoCoroutine(
    private val request: CronogramaRequest,
    private val activity: Activity,
    private val presenter: CronogramaViewModel,
    private val context: Context
) {

    /** Starts run on the IO dispatcher, for callers in Java. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { run() }

    /**
     * Call this off the main thread for the network call; it switches to Main itself before
     * writing LiveData or showing dialogs.
     */
    suspend fun run() {
        // Filled inside the try so the main-thread block below can read the response.
        val response = Ref.ObjectRef<Response<CronogramaResponse>?>()

        try {
            // The service is created on first use and then reused
            if (ApiServiceHolder.api == null) {
                ApiServiceHolder.api = Retrofit.Builder()
                    .baseUrl(SharedConstants.backendUrl)
                    .client(HttpClientFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CronogramaApi::class.java)
            }
            // If api is still null here, element stays null and the !! below throws, which ends in
            // DialogTask.
            response.element = ApiServiceHolder.api?.getCronograma("Bearer " + SessionState.token, request)

            withContext(Dispatchers.Main) {
                // Only an HTTP 200 reaches the list handling. Any other status, including other
                // 2xx codes, goes to ServiceDialogTask with 1.
                if (response.element!!.isSuccessful && response.element!!.code() == 200) {
                    val cronogramaResponse = response.element!!.body()
                    // A null body or null list also takes this branch, since null != true is true,
                    // so detallePagos is set to null instead of showing the dialog.
                    if (cronogramaResponse?.listaDetallePago?.isEmpty() != true) {

                        presenter.detallePagos.value = cronogramaResponse?.listaDetallePago?.filter {
                            // contains is a substring match, so any decretoLey with that text
                            // anywhere in it is kept and every other entry is dropped.
                            it.decretoLey.contains("19990")
                        }

                    } else {
                        ServiceUtils.helpers.showMessageDialog(
                            context.resources.getString(R.string.title_cronograma_pagos),
                            context.resources.getString(R.string.text_no_consulta_cronograma_pagos),
                            context.resources.getString(R.string.text_dialog_aceptar),
                            context,
                            activity
                        )
                    }

                    // Runs after both the list and empty-list cases, but not on the non-200 path.
                    presenter.hideLoading()
                } else {
                    activity.runOnUiThread(ServiceDialogTask(presenter, context, activity, 1))
                }
            }

        } catch (e: Exception) {
            // Exceptions thrown inside the Main block propagate out of withContext, so this catch
            // runs on the IO thread and must post its task with runOnUiThread.
            e.printStackTrace()
            activity.runOnUiThread(DialogTask(presenter, context, activity))
        }
    }
}
