/*
 * Retrofit declaration of the contact-data update: one suspending POST whose Authorization value
 * comes from the caller. HTTP failures arrive inside the Response.
 */
package api

import pe.gob.selbenix.servicio.io.model.request.ActualizarDatosContactoRequest
import pe.gob.selbenix.servicio.io.model.response.ActualizarDatosContactoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The user's contact data update. */
interface ActualizarDatosApi {
    @POST("datos-contacto")
    suspend fun updateContact(@Header("Authorization") auth: String, @Body request: ActualizarDatosContactoRequest): Response<ActualizarDatosContactoResponse>
}
