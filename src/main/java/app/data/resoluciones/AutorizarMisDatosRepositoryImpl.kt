/*
 * Runs the calls that read cooperatives, pensioner data and existing authorizations, and that
 * register or cancel an authorization, for screens that observe this repository's LiveData fields.
 * Each operation logs an analytics event, sets loading to true, then starts an IO coroutine. That
 * coroutine reuses or builds the shared AutorizacionApi in ApiServiceHolder, sends the request
 * with a bearer token from SessionState, and moves to the main thread to handle the reply. A body
 * code of "0000" publishes data or shows a confirmation dialog, and any other code shows a message
 * dialog. HTTP failures and thrown exceptions hand this repository to a dialog task posted through
 * the activity.
 */
package app.data.resoluciones

import android.app.Activity
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import android.content.Context
import androidx.lifecycle.MutableLiveData
import actualizardatos.repository.DialogTask
import actualizardatos.repository.ResolucionDialogTask
import actualizardatos.repository.ServiceDialogTask
import network.ApiServiceHolder
import app.data.api.AutorizacionApi
import app.dialogs.ServiceUtils
import http.HttpClientFactory
import app.resoluciones.AuthorizationFragment
import session.SessionState
import app.tasks.AuthorizationsErrorTask
import actualizardatos.repository.ResultDialogTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.request.prestamos.CooperativasRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.EliminarAutorizacionRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.ListarAutorizacionesRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.PensionistaRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.RegistrarAutorizacionRequest
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaData
import retrofit2.Retrofit

/**
 * Every public operation follows the same shape and differs only in the API method, the LiveData
 * it fills or the dialog it shows, and which error task and integer it passes on failure.
 */
class AutorizarMisDatosRepositoryImpl : AutorizacionRepository {
    /**
     * Loading state shared by all five operations. Each call sets it to true before any network
     * work, and hideLoading sets it back to false. Both writes go through setValue, so they must
     * happen on the main thread.
     */
    private val _loading = MutableLiveData<Boolean>()
    /**
     * Returns the MutableLiveData itself, so observers get the same object this class writes to
     * and could also write to it.
     */
    override fun getLoading(): MutableLiveData<Boolean> = _loading
    private val _cooperativas = MutableLiveData<List<CooperativaData>>()
    override fun getCooperativas(): MutableLiveData<List<CooperativaData>> = _cooperativas
    private val _pensionistas = MutableLiveData<List<PensionistaData>>()
    override fun getPensionistas(): MutableLiveData<List<PensionistaData>> = _pensionistas
    private val _authorizations = MutableLiveData<List<AutorizacionesData>>()
    override fun getAuthorizations(): MutableLiveData<List<AutorizacionesData>> = _authorizations

    /**
     * Fills _cooperativas when the body code is "0000". Otherwise it shows a "no list" dialog. The
     * result arrives asynchronously, so callers observe getCooperativas instead of reading a
     * return value.
     */
    override fun fetchCooperativas(
        context: Context,
        activity: Activity,
        request: CooperativasRequest
    ) {
        // The event is logged before the request, so it is recorded even when the call later
        // fails.
        ServiceUtils.helpers.logAnalyticsEvent(
            "s_consultar_cooperativas",
            "Servicio Consultar cooperativas",
            "servicio_consultar_cooperativas"
        )
        // This runs on the caller's thread before the coroutine starts, so fetchCooperativas must
        // be called from the main thread.
        _loading.value = true

        // A new scope is made on each call and its Job is not kept. The request is therefore not
        // tied to any lifecycle and cannot be cancelled from this class.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Build the shared API client on first use
                val apiObj = ApiServiceHolder.autorizacionApi ?: run {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    retrofit.create(AutorizacionApi::class.java).also { api ->
                        ApiServiceHolder.autorizacionApi = api
                    }
                }
                // The token is read when the request is sent, so a session token set after this
                // repository was created is still used.
                val response = apiObj.cooperativas("Bearer ${SessionState.token}", request)
                // LiveData.value and the dialog helpers both need the main thread, so the reply is
                // handled here and not on the IO thread.
                withContext(Dispatchers.Main) {
                    // Only an HTTP 2xx status enters this branch. Any other status skips the body
                    // and posts ResultDialogTask with 1 instead.
                    if (response.isSuccessful) {
                        val data = response.body()
                        // A null body makes data?.codigo null, which is not "0000", so a missing
                        // body shows the message dialog. Inside the true branch the comparison
                        // smart-casts data to non-null, so data.result needs no safe call.
                        if (data?.codigo == "0000") {
                            _cooperativas.value = data.result
                        } else {
                            ServiceUtils.helpers.showMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_no_lista_mis_entidades_financieras),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity
                            )
                        }
                        // Loading is cleared after either body outcome, but only here. The non-2xx
                        // branch leaves it to the task it posts.
                        hideLoading()
                    } else activity.runOnUiThread(ResultDialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 1))
                }
            } catch (e: Exception) {
                // This catches failures from building the client, from the network call, and from
                // anything thrown inside the withContext block, such as a resource lookup.
                e.printStackTrace()
                // The catch runs on an IO thread, so the dialog task is posted to the activity's
                // UI thread instead of being run directly.
                activity.runOnUiThread(ResolucionDialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 1))
            }
        }
    }

    /**
     * Same flow as fetchCooperativas, but it publishes to _pensionistas. A non-2xx status posts
     * AuthorizationsErrorTask with 1, and an exception posts DialogTask, which takes no integer.
     */
    override fun fetchPensionista(context: Context, activity: Activity, request: PensionistaRequest) {
        ServiceUtils.helpers.logAnalyticsEvent(
            "s_consultar_pensionista",
            "Servicio Consultar pensionista",
            "servicio_consultar_pensionista"
        )
        // Set on the caller's thread, so this method must be called from the main thread.
        _loading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // If two calls run at the same moment and find no API held, each may build its own
                // client, and the one assigned last stays in ApiServiceHolder.
                val apiObj = ApiServiceHolder.autorizacionApi ?: run {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    retrofit.create(AutorizacionApi::class.java).also { api ->
                        ApiServiceHolder.autorizacionApi = api
                    }
                }
                val response = apiObj.pensionista("Bearer ${SessionState.token}", request)
                withContext(Dispatchers.Main) {
                    // Only a 2xx status reaches the body check.
                    if (response.isSuccessful) {
                        val data = response.body()
                        if (data?.codigo == "0000") {
                            _pensionistas.value = data.result
                        } else {
                            ServiceUtils.helpers.showMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_no_obtiene_datos_pensionista_para_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity
                            )
                        }
                        // This is reached for both body outcomes. The non-2xx and exception paths
                        // do not call hideLoading here.
                        hideLoading()
                    } else activity.runOnUiThread(AuthorizationsErrorTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 1))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(DialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl))
            }
        }
    }

    /**
     * Same flow as fetchCooperativas, but it publishes to _authorizations. A non-2xx status posts
     * AuthorizationsErrorTask with 2, and an exception posts ResolucionDialogTask with 1.
     */
    override fun fetchAuthorizations(context: Context, activity: Activity, request: ListarAutorizacionesRequest) {
        ServiceUtils.helpers.logAnalyticsEvent(
            "s_consultar_autorizaciones_de_mis_datos_con_entidades_financieras",
            "Servicio Consultar autorizaciones de mis datos con entidades financieras",
            "servicio_consultar_autorizaciones_de_mis_datos_con_entidades_financieras"
        )
        _loading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiObj = ApiServiceHolder.autorizacionApi ?: run {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    retrofit.create(AutorizacionApi::class.java).also { api ->
                        ApiServiceHolder.autorizacionApi = api
                    }
                }
                val response = apiObj.listarAutorizaciones("Bearer ${SessionState.token}", request)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        // An empty or missing body, or any code other than "0000", leaves
                        // _authorizations at its previous value and shows the "no list" dialog.
                        if (data?.codigo == "0000") {
                            _authorizations.value = data.result
                        } else {
                            ServiceUtils.helpers.showMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_no_lista_autorizacion),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity
                            )
                        }
                        // Clears loading on either body outcome of a 2xx reply.
                        hideLoading()
                    } else activity.runOnUiThread(AuthorizationsErrorTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 2))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(ResolucionDialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 1))
            }
        }
    }

    /**
     * Writes no LiveData. On "0000" it shows a warning-style dialog that also receives the
     * fragment, and any other code shows a plain message dialog. A non-2xx status posts
     * ServiceDialogTask, and an exception posts DialogTask.
     */
    override fun saveAuthorization(context: Context, activity: Activity, request: RegistrarAutorizacionRequest, fragment: AuthorizationFragment) {
        ServiceUtils.helpers.logAnalyticsEvent(
            "s_registrar_autorización_de_mis_datos_con_entidades_financieras",
            "Servicio Registrar autorización de mis datos con entidades financieras",
            "servicio_registrar_autorización_de_mis_datos_con_entidades_financieras"
        )
        // Set on the caller's thread, so this method must be called from the main thread.
        _loading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiObj = ApiServiceHolder.autorizacionApi ?: run {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    retrofit.create(AutorizacionApi::class.java).also { api ->
                        ApiServiceHolder.autorizacionApi = api
                    }
                }
                // The request object is sent as given, with no checks on it in this method.
                val response = apiObj.registrarAutorizacion("Bearer ${SessionState.token}", request)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        // Only the body code decides success. A 2xx reply whose code is not "0000"
                        // is reported as not registered.
                        if (data?.codigo == "0000") {
                            // Only this success dialog receives the fragment. The failure dialog
                            // gets only the context and activity.
                            ServiceUtils.helpers.showWarningMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_registra_autorizacion),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity,
                                fragment
                            )
                        } else {
                            ServiceUtils.helpers.showMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_no_registra_autorizacion),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity
                            )
                        }
                        // Clears loading after either dialog is shown.
                        hideLoading()
                    } else activity.runOnUiThread(ServiceDialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(DialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl))
            }
        }
    }

    /**
     * Mirrors saveAuthorization with cancel messages. A non-2xx status posts
     * AuthorizationsErrorTask with 0, and an exception posts ResolucionDialogTask with 1.
     */
    override fun deleteAuthorization(context: Context, activity: Activity, request: EliminarAutorizacionRequest, fragment: AuthorizationFragment) {
        ServiceUtils.helpers.logAnalyticsEvent(
            "s_cancelar_autorización_de_mis_datos_con_entidades_financieras",
            "Servicio Cancelar autorización de mis datos con entidades financieras",
            "servicio_cancelar_autorización_de_mis_datos_con_entidades_financieras"
        )
        // Set on the caller's thread, so this method must be called from the main thread.
        _loading.value = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiObj = ApiServiceHolder.autorizacionApi ?: run {
                    val retrofit = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .client(HttpClientFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                    retrofit.create(AutorizacionApi::class.java).also { api ->
                        ApiServiceHolder.autorizacionApi = api
                    }
                }
                val response = apiObj.deleteAuthorization("Bearer ${SessionState.token}", request)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        // On "0000" the fragment goes to the success dialog, the same way as in
                        // saveAuthorization.
                        if (data?.codigo == "0000") {
                            ServiceUtils.helpers.showWarningMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_elimina_autorizacion),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity,
                                fragment
                            )
                        } else {
                            ServiceUtils.helpers.showMessageDialog(
                                context.resources.getString(R.string.title_autorizar_mis_datos_con_entidades_financieras),
                                context.resources.getString(R.string.text_no_elimina_autorizacion),
                                context.resources.getString(R.string.text_dialog_aceptar),
                                context,
                                activity
                            )
                        }
                        // Clears loading after either dialog is shown.
                        hideLoading()
                    } else activity.runOnUiThread(AuthorizationsErrorTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 0))
                }
            } catch (e: Exception) {
                // The stack trace is only printed. The user sees the dialog task posted on the
                // next line.
                e.printStackTrace()
                activity.runOnUiThread(ResolucionDialogTask(context, activity, this@AutorizarMisDatosRepositoryImpl, 1))
            }
        }
    }

    /**
     * Sets loading back to false. It uses setValue, so it must run on the main thread, as it does
     * inside the withContext(Dispatchers.Main) blocks above.
     */
    fun hideLoading() {
        _loading.value = false
    }

    companion object {
        /**
         * A getter, so SharedConstants.backendUrl is read each time a client is built. Once
         * ApiServiceHolder holds an API, no new client is built, so later URL changes have no
         * effect on that API.
         */
        private val BASE_URL: String get() = SharedConstants.backendUrl
    }
}
