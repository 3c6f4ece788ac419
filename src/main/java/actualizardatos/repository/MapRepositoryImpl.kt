/*
 * Loads location lists and office sites from a remote backend into LiveData holders that the
 * screen observes. Each load method sets loading to true, sends its request on an IO coroutine,
 * then switches to the main thread to publish the result and clear loading. Any exception is
 * printed, and loading is then cleared through the activity's UI thread. All requests share a
 * lazily built API client kept in ApiServiceHolder. The session token they send is set in this
 * class only by loadDepartamentos, which authenticates and then chains into loadUbigeo.
 */
package actualizardatos.repository

import android.app.Activity
import retrofit2.converter.gson.GsonConverterFactory
import shared.SharedConstants
import androidx.lifecycle.MutableLiveData
import api.OnpApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiServiceHolder
import pe.gob.selbenix.servicio.io.model.request.AuthenticateRequest
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest
import pe.gob.selbenix.servicio.io.model.request.UbigeoRequest
import pe.gob.selbenix.servicio.io.model.response.AuthenticateResponse
import pe.gob.selbenix.servicio.io.model.response.CommonData
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse
import pe.gob.selbenix.servicio.io.model.response.UbigeoResponse
import retrofit2.Response
import retrofit2.Retrofit
import session.SessionState

class MapRepositoryImpl : SedeUbigeoContract {

    /**
     * Each getter returns the same holder instance, so an observer attached once keeps receiving
     * every later update. Loading is set true when a request starts and false when it finishes or
     * fails.
     */
    private var sedes = MutableLiveData<List<SedeOnpResponse>>()
    private var departamentos = MutableLiveData<List<CommonData>>()
    private var provincias = MutableLiveData<List<CommonData>>()
    private var distritos = MutableLiveData<List<CommonData>>()
    private var loading = MutableLiveData<Boolean>()

    /**
     * Empties the list whose level name matches code, so "Provincia" clears provincias. Any other
     * string leaves all lists unchanged. postValue lets this be called from any thread.
     */
    override fun loadSedeByCode(code: String) {
        when (code) {
            "Departamento" -> departamentos.postValue(ArrayList())
            "Provincia" -> provincias.postValue(ArrayList())
            "Distrito" -> distritos.postValue(ArrayList())
        }
    }

    override fun loadDepartamentos(activity: Activity) {
        loading.postValue(true)
        // A fresh scope is created on each call, so the launched request is not tied to the
        // activity and is not cancelled along with it.
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<AuthenticateResponse>? = null

            try {
                // The client is built only while the shared holder is still null, so whichever
                // load method runs first creates it and later calls reuse it.
                if (ApiServiceHolder.onpApi == null) {
                    ApiServiceHolder.onpApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(OnpApi::class.java)
                }

                // If onpApi were still null, the safe call leaves response null, and the !! below
                // then throws into the catch block.
                response = ApiServiceHolder.onpApi?.authenticate(
                    AuthenticateRequest(
                        "YOUR_API_USER",
                        "YOUR_API_PASSWORD"
                    )
                )
                withContext(Dispatchers.Main) {
                    response!!.let {
                        if (it.isSuccessful) {
                            // The token is stored globally so the later requests can build their
                            // "OnpBearer <token>" header from it.
                            SessionState.sessionId = it.body()?.token.toString()
                            // Chains straight into the department request with an all-empty
                            // UbigeoRequest. loadUbigeo sets loading again and clears it when it
                            // finishes, so this success branch does not clear it.
                            loadUbigeo(activity , UbigeoRequest("", "", ""))
                        } else {
                            this@MapRepositoryImpl.hideLoading()
                        }
                    }

                }
            } catch (e: Exception) {
                // The catch covers network errors, conversion errors and the !! failure;
                // hideLoading is routed through runOnUiThread.
                e.printStackTrace()
                activity.runOnUiThread(Runnable { hideLoading() })
            }
        }
    }

    override fun loadUbigeo(activity: Activity , ubigeoRequest: UbigeoRequest) {
        loading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<List<UbigeoResponse>>? = null
            try {
                if (ApiServiceHolder.onpApi == null) {
                    ApiServiceHolder.onpApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(OnpApi::class.java)
                }
                response = ApiServiceHolder.onpApi?.listDepartamentos("OnpBearer ${SessionState.sessionId}", ubigeoRequest)
                withContext(Dispatchers.Main) {
                    response!!.let {
                        if (it.isSuccessful) {
                            // setValue is allowed here because this block runs on the main thread.
                            // An unsuccessful response leaves the previous list in place, but
                            // loading is still cleared.
                            departamentos.setValue(it.body().toCommonDataList(1).value)
                        }
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(Runnable { hideLoading() })
            }
        }
    }

    override fun loadProvincias(activity: Activity ,  ubigeoRequest: UbigeoRequest) {
        loading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<List<UbigeoResponse>>? = null
            try {
                if (ApiServiceHolder.onpApi == null) {
                    ApiServiceHolder.onpApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(OnpApi::class.java)
                }
                response = ApiServiceHolder.onpApi?.listProvincias("OnpBearer ${SessionState.sessionId}", ubigeoRequest)
                withContext(Dispatchers.Main) {
                    response!!.let {
                        if (it.isSuccessful) {
                            provincias.setValue(it.body().toCommonDataList(2).value)
                        }
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(Runnable { hideLoading() })
            }
        }
    }

    override fun loadDistritos(activity: Activity ,  ubigeoRequest: UbigeoRequest) {
        loading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<List<UbigeoResponse>>? = null
            try {
                if (ApiServiceHolder.onpApi == null) {
                    ApiServiceHolder.onpApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(OnpApi::class.java)
                }
                response = ApiServiceHolder.onpApi?.listDistritos("OnpBearer ${SessionState.sessionId}", ubigeoRequest)
                withContext(Dispatchers.Main) {
                    response!!.let {
                        if (it.isSuccessful) {
                            // Code 3 maps coDistrito and distrito into pairs with no leading
                            // entry.
                            distritos.setValue(it.body().toCommonDataList(3).value)
                        }
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(Runnable { hideLoading() })
            }
        }
    }

    override fun loadSedes(activity: Activity , mapRequest: SedeOnpRequest) {
        loading.postValue(true)
        CoroutineScope(Dispatchers.IO).launch {
            var response: Response<List<SedeOnpResponse>>? = null

            try {
                if (ApiServiceHolder.onpApi == null) {
                    ApiServiceHolder.onpApi = Retrofit.Builder()
                        .baseUrl(SharedConstants.backendUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(OnpApi::class.java)
                }

                response = ApiServiceHolder.onpApi?.listSedes("OnpBearer ${SessionState.sessionId}" , mapRequest)
                withContext(Dispatchers.Main) {
                    response!!.let {
                        if (it.isSuccessful) {
                            // The office list is published as received, without conversion, so a
                            // null body is posted as null.
                            sedes.postValue(it.body())
                        }
                        hideLoading()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                activity.runOnUiThread(Runnable { hideLoading() })
            }
        }
    }

    override fun getSedes(): MutableLiveData<List<SedeOnpResponse>> {
        return sedes
    }

    override fun getDepartamentos(): MutableLiveData<List<CommonData>> {
        return departamentos
    }

    override fun getProvincias(): MutableLiveData<List<CommonData>> {
        return provincias
    }

    override fun getDistritos(): MutableLiveData<List<CommonData>> {
        return distritos
    }

    override fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * postValue lets this run from the main-thread success paths as well as from the catch paths.
     */
    fun hideLoading() {
        loading.postValue(false)
    }

    // code: 1 = departamentos (with a leading "TODOS" entry), 2 = provincias, 3 = distritos
    private fun List<UbigeoResponse>?.toCommonDataList(code: Int): MutableLiveData<List<CommonData>> {
        val result = MutableLiveData<List<CommonData>>()
        val commonData = arrayListOf <CommonData>()
        if (code == 1) {
            commonData.add(CommonData("", "TODOS"))
        }
        this?.forEach {
            when (code) {
                1 -> {
                    commonData.add(CommonData(it.coDepartamento, it.departamento))
                }

                2 -> {
                    commonData.add(CommonData(it.coProvincia, it.provincia))
                }

                3 -> {
                    commonData.add(CommonData(it.coDistrito, it.distrito))
                }
            }
        }
        // Callers read .value right after this returns, which works because setValue stores the
        // list synchronously on the main thread where these calls run.
        result.setValue(commonData)
        return result
    }

}
