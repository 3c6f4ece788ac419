/*
 * Declares the Retrofit endpoints of the pensioner situation service. Each method suspends and
 * returns Retrofit's Response, so HTTP error codes arrive as a response for the caller to check
 * rather than as an exception. Login is sent with no Authorization header, while both queries take
 * that header's value from the caller.
 */
package actualizardatos.api

import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaPdfRequest
import pe.gob.selbenix.servicio.io.model.request.totem.ConsultaPensionistaRequest
import pe.gob.selbenix.servicio.io.model.request.totem.LoginRequest
import pe.gob.selbenix.servicio.io.model.response.totem.ConsultaPensionistaPdfResponse
import pe.gob.selbenix.servicio.io.model.response.totem.ConsultaPensionistaResponse
import pe.gob.selbenix.servicio.io.model.response.totem.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The pensioner situation service: its own login, the situation per regime and its PDF. */
interface TotemLoginApi {
    /**
     * Posts to totem/login relative to the client's base URL, with only the request body.
     */
    @POST("totem/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * The token string goes into the Authorization header verbatim, so any scheme prefix must
     * already be part of it.
     */
    @POST("totem/pensionista")
    suspend fun consultarPensionista(@Header("Authorization") token: String, @Body request: ConsultaPensionistaRequest): Response<ConsultaPensionistaResponse>

    /**
     * Sends the same header as the situation query; the PDF comes back wrapped in a
     * ConsultaPensionistaPdfResponse model rather than as a raw stream.
     */
    @POST("totem/pensionista/pdf")
    suspend fun consultarPdf(@Header("Authorization") token: String, @Body request: ConsultaPensionistaPdfRequest): Response<ConsultaPensionistaPdfResponse>
}
