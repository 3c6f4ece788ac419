package app.data.resoluciones

import actualizardatos.repository.ConsultaTask
import shared.SharedConstants
import android.app.Activity
import android.content.Context
import api.PayslipApi
import app.dialogs.ServiceUtils
import fc.y
import fc.z_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n8.m
import http.HttpClientFactory
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleResponse
import network.ApiServiceHolder
import session.SessionState

class ResolucionDetalleFetcher(
    private val detalle: ResolucionesDatosDetalle,
    private val activity: Activity,
    private val viewModel: ResolucionesPresenter,
    private val context: Context
) {

    /**
     * Any failure in the request or in the UI update, including the null checks in update, is
     * caught here and handled by the runnable posted below.
     */
    suspend fun callResolucionDetalle() {
        try {
            val resultado = m<y<ResolucionesDetalleResponse>>()

            // Create the API service on first use
            if (ApiServiceHolder.payslipApi == null) {
                val builder = z_2.b_2()
                builder.b(SharedConstants.backendUrl)
                builder.b = run { HttpClientFactory.create() }
                builder.a(gc.a_2.c())
                ApiServiceHolder.payslipApi = builder.c().b(PayslipApi::class.java)
            }

            resultado.u = ApiServiceHolder.payslipApi?.fetchResolucionDetalle(
                token = "Bearer ${SessionState.accessToken}",
                existeDocumentos = detalle.existeDocumentos,
                codigoLey = detalle.codigoLey,
                numeroExpediente = detalle.numeroExpediente,
                idExpediente = detalle.idExpediente
            )

            // update touches dialogs and view-model state, so it runs on the main dispatcher; an
            // exception thrown there still reaches the catch below.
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
            activity.runOnUiThread (androidx.emoji2.text.e_2(context, activity, viewModel, 3))
        }
    }

    class ResolucionDetalleUpdater(
        private val resultRef: m<y<ResolucionesDetalleResponse>>,
        private val viewModel: ResolucionesPresenter,
        private val context: Context,
        private val activity: Activity
    ) {

        fun update() {
            // A null result, such as when no service was available, throws here.
            val response = resultRef.u!!
            if (response.a()) {
                if (response.b?.codigo == "0000") {
                    // A "0000" response must carry a result; a missing result throws.
                    viewModel.datosDetalle.j(response.b?.result!!.datosDetalle)
                } else {
                    ServiceUtils.helpers.showMessageDialog(
                        tituloDialog = context.resources.getString(R.string.title_mis_resoluciones),
                        mensajeDialog = context.resources.getString(R.string.text_no_consulta_mis_resoluciones_regimenes),
                        textoBoton = context.resources.getString(R.string.text_dialog_aceptar),
                        applicationContext = context,
                        activityCompat = activity
                    )
                }
                // Loading ends after both the data and the error-dialog outcomes; when a() is
                // false, ConsultaTask runs instead and this call is skipped.
                viewModel.finishLoading()
            } else {
                activity.runOnUiThread (ConsultaTask(context, activity, viewModel))
            }
        }
    }
}
