/*
 * Retrofit contract for the affiliation backend. Both calls are suspend functions returning
 * Response, so HTTP error codes arrive as a non-successful Response rather than as an exception,
 * while network failures still throw.
 */
package service

import pe.gob.selbenix.servicio.io.model.request.AuthenticateRequest
import pe.gob.selbenix.servicio.io.model.request.condicionBasica.CondicionBasicaRequest
import pe.gob.selbenix.servicio.io.model.response.condicionBasica.CondicionBasicaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The affiliation service: sign-in (token in the Authorization header) and the basic conditions. */
interface ApiService {
    @POST("authenticate")
    suspend fun authenticate(@Body request: AuthenticateRequest): Response<Unit>

    /**
     * The token string is sent exactly as given, so any scheme prefix has to be part of it
     * already.
     */
    @POST("condiciones-basicas")
    suspend fun getCondicionesBasicas(@Header("Authorization") token: String, @Body request: CondicionBasicaRequest): Response<CondicionBasicaResponse>
}
