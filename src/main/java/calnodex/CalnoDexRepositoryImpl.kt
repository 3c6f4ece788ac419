/*
 * Queries the backend for a user's basic conditions and publishes progress through LiveData flags.
 * Each public entry point sets the flags, then starts an IO coroutine that creates the shared
 * Retrofit service if needed and sends the request with the token held in SessionState. The result
 * is handled on the main dispatcher, which copies two condition flags into SessionState. The totem
 * path first calls authenticate, stores the Authorization header as the session token, then chains
 * into the same conditions query. Failures from either request are passed to a task on the UI
 * thread.
 */
package calnodex

import android.app.Activity
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.content.Context
import androidx.lifecycle.MutableLiveData
import actualizardatos.repository.ConsultaErrorTask
import actualizardatos.repository.ConsultaTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import retrofit2.Retrofit
import network.ApiServiceHolder
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.AuthenticateRequest
import pe.gob.selbenix.servicio.io.model.request.condicionBasica.CondicionBasicaRequest
import pe.gob.selbenix.servicio.io.model.request.totem.CalnoDexRequest
import pe.gob.selbenix.servicio.io.model.response.condicionBasica.CondicionBasicaResponse
import service.ApiService
import session.SessionState
import app.dialogs.ServiceUtils

class CalnoDexRepositoryImpl : AfiliacionRepository {
    /**
     * Set to false at the start of every query and to true only after a successful response with a
     * non-empty condiciones list has been stored.
     */
    private val tokenStatus = MutableLiveData<Boolean>()
    /**
     * Stays true while a query is running, and is set back to false by resetConsultaStatus after
     * any successful HTTP response.
     */
    private val consultaStatus = MutableLiveData<Boolean>()
    /**
     * Set to true when consultarCondiciones runs with isConsultarAfiliacion false, which includes
     * the call at the end of the totem token step; consultarAfiliacionTotem sets it back to false.
     */
    val totemStatus = MutableLiveData<Boolean>()

    private var validationResponse = MutableLiveData<SessionState?>()

    override fun getConsultaStatus(): MutableLiveData<Boolean> = consultaStatus

    override fun getTokenStatus(): MutableLiveData<Boolean> = tokenStatus


    override fun consultarCondiciones(
        context: Context,
        activity: Activity,
        condicionBasicaRequest: CondicionBasicaRequest,
        isConsultarAfiliacion: Boolean
    ) {
        // postValue hands the change to the main thread, so these flags can be set from any
        // thread.
        tokenStatus.postValue(false)

        // True raises consultaStatus and false raises totemStatus; the other flag keeps its
        // current value.
        if(isConsultarAfiliacion){
            consultaStatus.postValue(true)
        }else
            totemStatus.postValue(true)

        // Each call launches a new coroutine that is not tied to the activity, so two overlapping
        // calls run side by side.
        CoroutineScope(Dispatchers.IO).launch {
             callCalnoDexApi(condicionBasicaRequest, activity, context)
        }
    }

    fun resetConsultaStatus() {
        consultaStatus.postValue(false)
    }

    private suspend fun callCalnoDexApi(
        condicionBasicaRequest: CondicionBasicaRequest,
        activity: Activity,
        context: Context
    ) {
        try {

            var deferredResult = Ref.ObjectRef<Response<CondicionBasicaResponse>>()
            // The API service is built once and reused afterwards
            if (ApiServiceHolder.apiService == null) {
                val builder = Retrofit.Builder()
                builder.baseUrl(SharedConstants.backendUrl)
                builder.addConverterFactory(GsonConverterFactory.create())
                ApiServiceHolder.apiService =
                    builder.build().create(ApiService::class.java)
            }
            ApiServiceHolder.apiService?.let {
                // Sends whatever token SessionState holds right now; on the totem path, that is
                // the header stored by callGeneratedTokenTotemResult.
                deferredResult.element = it.getCondicionesBasicas(
                    SessionState.sessionToken,
                    condicionBasicaRequest
                )
            }

            // The result is handled on the main dispatcher because it calls setValue and shows
            // dialogs; an exception thrown there still reaches the catch below.
            withContext(Dispatchers.Main) {
                callCalnoDexResult(deferredResult, context, activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The catch can run on the IO thread, so the error task is moved onto the UI thread.
            activity.runOnUiThread{
                consultaError(context, activity)
            }

        }
    }

    private fun callCalnoDexResult(
        deferredResult: Ref.ObjectRef<Response<CondicionBasicaResponse>>,
        context: Context,
        activity: Activity
    ) {
                // Only a 2xx response is read; any other status goes to the error task, and
                // consultaStatus is left unchanged.
                if (deferredResult.element.isSuccessful) {
                    val data = deferredResult.element.body()
                    // A null body or an empty list shows the no-result dialog and leaves
                    // tokenStatus false.
                    if (data?.condiciones?.isNotEmpty() == true) {
                        for (i in data.condiciones) {

                            // Only these two codes are copied into SessionState and all other
                            // codes are skipped; if a code appears twice, the last entry wins.
                            if(i.codigo ==  "NO_AFIL_SPP"){
                                SessionState.indNoAfilSpp = i.indCumplimiento
                            }else if(i.codigo ==  "NO_AFIL_SNP")
                                SessionState.indNoAfilSnp = i.indCumplimiento

                        }

                        tokenStatus.setValue(true)
                    }else{
                        ServiceUtils.helpers.showMessageDialog(context.getResources().getString(R.string.title_consulta_afiliacion),
                            context.getResources().getString(R.string.text_no_consulta_afiliacion),
                            context.getResources().getString(R.string.text_dialog_aceptar), context, activity)

                    }

                    // Runs for every successful HTTP response, with or without conditions, so the
                    // busy flag drops in both cases.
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

            var deferredToken = Ref.ObjectRef<Response<Unit>>()
            // The API service is built once and reused afterwards
            if (ApiServiceHolder.apiService == null) {
                val builder = Retrofit.Builder()
                builder.baseUrl(SharedConstants.backendUrl)
                builder.addConverterFactory(GsonConverterFactory.create())
                ApiServiceHolder.apiService =
                    builder.build().create(ApiService::class.java)
            }
            ApiServiceHolder.apiService?.let {
                // The response body is Unit; only its headers are read afterwards.
                deferredToken.element = it.authenticate(
                    AuthenticateRequest(
                        "YOUR_API_CLIENT",
                        "YOUR_API_KEY"
                    )
                )
            }


            withContext(Dispatchers.Main) {
                callGeneratedTokenTotemResult(deferredToken, context, activity, request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            activity.runOnUiThread{
                errorGeneratedToken(context, activity)
            }
        }
    }

    private fun callGeneratedTokenTotemResult(
        deferredToken: Ref.ObjectRef<Response<Unit>>,
        context: Context,
        activity: Activity,
        request: CondicionBasicaRequest
    ) {
            // The session token is returned in the Authorization response header
            val result = deferredToken.element?.headers()?.get("Authorization")

        // A missing or empty header sets the token to an empty string instead of stopping, and the
        // conditions query below still runs with that empty token.
        if (result.isNullOrEmpty()) {
            SessionState.sessionToken = ""
        } else {
            SessionState.sessionToken = deferredToken.element?.headers()?.get("Authorization").toString()
        }



        // Passing false starts the conditions query and raises totemStatus, while consultaStatus
        // stays true from consultarAfiliacionTotem.
        consultarCondiciones(context, activity, request, false)

    }




    /**
     * Starts the totem flow: the conditions query runs only after the authenticate step has stored
     * a token.
     */
    override fun consultarAfiliacionTotem(context: Context, activity: Activity, condicionBasicaRequest: CondicionBasicaRequest,calnoDexRequest: CalnoDexRequest) {

        tokenStatus.postValue(false)
        consultaStatus.postValue(true)
        totemStatus.postValue(false)


        CoroutineScope(Dispatchers.IO).launch {
            callGeneratedTokenTotem(
                activity,
                context,
                condicionBasicaRequest
            )
        }


    }

    private fun consultaError(context: Context, activity: Activity) {
        // run() is called directly, on the UI thread where every caller places it.
        ConsultaErrorTask(this, context, activity, 1).run()
    }

    private fun errorGeneratedToken(context: Context, activity: Activity) {
        // Failures in the token step go to ConsultaTask rather than ConsultaErrorTask.
        ConsultaTask(this, context, activity, 1).run()
    }
}
