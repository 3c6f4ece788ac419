package calnodex

import android.app.Activity
import shared.SharedConstants
import android.content.Context
import androidx.lifecycle.q_2
import b4.f0_2
import b4.g0_2
import fc.y
import fc.z_2
import n8.m
import network.ApiServiceHolder
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.AuthenticateRequest
import pe.gob.selbenix.servicio.io.model.request.condicionBasica.CondicionBasicaRequest
import pe.gob.selbenix.servicio.io.model.request.totem.CalnoDexRequest
import pe.gob.selbenix.servicio.io.model.response.condicionBasica.CondicionBasicaResponse
import service.ApiService
import session.SessionState
import u8.e0_2
import app.dialogs.ServiceUtils
import app.heap.l_2

class CalnoDexRepositoryImpl : AfiliacionRepository {
    private val tokenStatus = q_2<Boolean>()
    private val consultaStatus = q_2<Boolean>()
    private val totemStatus = q_2<Boolean>()

    private var validationResponse = q_2<SessionState?>()

    override fun getConsultaStatus(): q_2<Boolean> = consultaStatus

    override fun getTokenStatus(): q_2<Boolean> = tokenStatus


    override fun consultarCondiciones(
        context: Context,
        activity: Activity,
        condicionBasicaRequest: CondicionBasicaRequest,
        isConsultarAfiliacion: Boolean
    ) {
        // Cleared first so an earlier true result is not seen as the outcome of this query.
        tokenStatus.j(false)

        // The caller's flag decides which status this query raises; the other one is left as it
        // was.
        if(isConsultarAfiliacion){
            consultaStatus.j(true)
        }else
            totemStatus.j(true)

        f0_2.k(g0_2.b(e0_2.b)) {
             callCalnoDexApi(condicionBasicaRequest, activity, context)
        }
    }

    private fun resetConsultaStatus() {
        consultaStatus.j(false)
    }

    private suspend fun callCalnoDexApi(
        condicionBasicaRequest: CondicionBasicaRequest,
        activity: Activity,
        context: Context
    ) {
        try {

            var deferredResult = m<y<CondicionBasicaResponse>>()
            // The API service is built once and reused afterwards
            if (ApiServiceHolder.apiService == null) {
                val builder = z_2.b_2()
                builder.b(SharedConstants.backendUrl)
                builder.a(gc.a_2.c())
                ApiServiceHolder.apiService =
                    builder.c().b(ApiService::class.java)
            }
            ApiServiceHolder.apiService?.let {
                deferredResult.u = it.getCondicionesBasicas(
                    SessionState.token,
                    condicionBasicaRequest
                )
            }

            f0_2.o(l_2.a) {
                callCalnoDexResult(deferredResult, context, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including a failure to build the service, is reported through
            // consultaError on the UI thread.
            activity.runOnUiThread{
                consultaError(context, activity)
            }

        }
    }

    private fun callCalnoDexResult(
        deferredResult: m<y<CondicionBasicaResponse>>,
        context: Context,
        activity: Activity
    ) {
                if (deferredResult.u.a()) {
                    val data = deferredResult.u.b
                    if (data?.getCondiciones()?.isNotEmpty() == true) {
                        for (i in data.getCondiciones()!!) {

                            // Only these two codes are read and other codes are ignored. If a code
                            // repeats, the last entry wins.
                            if(i.getCodigo() ==  "NO_AFIL_SPP"){
                                SessionState.indNoAfilSpp = i.getIndCumplimiento()
                            }else if(i.getCodigo() ==  "NO_AFIL_SNP")
                                SessionState.indNoAfilSnp = i.getIndCumplimiento()

                        }

                        // tokenStatus turns true only when at least one condition was returned; an
                        // empty or null list shows the dialog instead.
                        tokenStatus.k(true)
                    }else{
                        ServiceUtils.showDialog(context.getResources().getString(R.string.title_consulta_afiliacion),
                            context.getResources().getString(R.string.text_no_consulta_afiliacion),
                            context.getResources().getString(R.string.text_dialog_aceptar), context, activity)

                    }

                    // Reached for any successful response, whether or not conditions came back;
                    // the failure branch leaves consultaStatus unchanged.
                    resetConsultaStatus()

        } else {
            activity.runOnUiThread{
                consultaError(context, activity)
            }
        }
    }



    private suspend fun callGeneratedTokenTotem(
        activity: Activity,
        context: Context,
        request: CondicionBasicaRequest
    ) {
        try {

            var deferredToken = m<y<Unit>>()
            // The API service is built once and reused afterwards
            if (ApiServiceHolder.apiService == null) {
                val builder = z_2.b_2()
                builder.b(SharedConstants.backendUrl)
                builder.a(gc.a_2.c())
                ApiServiceHolder.apiService =
                    builder.c().b(ApiService::class.java)
            }
            ApiServiceHolder.apiService?.let {
                deferredToken.u = it.authenticate(
                    AuthenticateRequest(
                        "YOUR_API_CLIENT",
                        "YOUR_API_KEY"
                    )
                )
            }


            f0_2.o(l_2.a) {
                callGeneratedTokenTotemResult(deferredToken, context, activity, request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed token request stops the chain here; consultarCondiciones is not called.
            activity.runOnUiThread{
                errorGeneratedToken(context, activity)
            }
        }
    }

    private fun callGeneratedTokenTotemResult(
        deferredToken: m<y<Unit>>,
        context: Context,
        activity: Activity,
        request: CondicionBasicaRequest
    ) {
            // The session token is returned in the Authorization response header
            val result = deferredToken.u?.a?.z?.a("Authorization")

        // A missing or empty Authorization header leaves an empty token, and the conditions query
        // below still runs with it.
        if (result.isNullOrEmpty()) {
            SessionState.token = ""
        } else {
            SessionState.token = deferredToken.u?.a?.z?.a("Authorization").toString()
        }



        // Always passes false, so the totem flow raises totemStatus rather than consultaStatus,
        // even though consultarAfiliacionTotem set consultaStatus to true.
        consultarCondiciones(context, activity, request, false)

    }




    override fun consultarAfiliacionTotem(context: Context, activity: Activity, condicionBasicaRequest: CondicionBasicaRequest,calnoDexRequest: CalnoDexRequest) {

        // Resets all three flags before the token request starts the chained query.
        tokenStatus.j(false)
        consultaStatus.j(true)
        totemStatus.j(false)


        f0_2.k(g0_2.b(e0_2.b)) {
            callGeneratedTokenTotem(
                activity,
                context,
                condicionBasicaRequest
            )
        }


    }




}
