/*
 * Retrofit declarations of the map service. authenticate is the only call sent without an
 * Authorization header. The department, province and district lists and the service-point list
 * each take an Authorization value from the caller. Each of those four returns its body as a
 * Kotlin List inside a Response.
 */
package api

import pe.gob.selbenix.servicio.io.model.request.AuthenticateRequest
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest
import pe.gob.selbenix.servicio.io.model.request.UbigeoRequest
import pe.gob.selbenix.servicio.io.model.response.AuthenticateResponse
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse
import pe.gob.selbenix.servicio.io.model.response.UbigeoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The map service: its own sign-in, the ubigeo lists and the service points. */
interface OnpApi {
    /**
     * The only call in this interface without an Authorization header.
     */
    @POST("authenticate")
    suspend fun authenticate(@Body request: AuthenticateRequest): Response<AuthenticateResponse>

    /**
     * All three ubigeo levels take the same UbigeoRequest type; only the path tells them apart.
     */
    @POST("ubigeo/departamentos")
    suspend fun listDepartamentos(@Header("Authorization") token: String, @Body request: UbigeoRequest): Response<List<UbigeoResponse>>

    @POST("ubigeo/provincias")
    suspend fun listProvincias(@Header("Authorization") token: String, @Body request: UbigeoRequest): Response<List<UbigeoResponse>>

    @POST("ubigeo/distritos")
    suspend fun listDistritos(@Header("Authorization") token: String, @Body request: UbigeoRequest): Response<List<UbigeoResponse>>

    /**
     * Returns the service points as a list of the type that SedeOnpAdapter displays.
     */
    @POST("sedes")
    suspend fun listSedes(@Header("Authorization") token: String, @Body request: SedeOnpRequest): Response<List<SedeOnpResponse>>
}
