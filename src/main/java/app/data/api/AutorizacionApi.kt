/*
 * Retrofit declarations of the loan-authorization service. All five are suspending POSTs under
 * prestamos/ that take the caller's Authorization value and a request body. Three calls read data:
 * the financial entities, the pensioner's data and the list of authorizations. The other two
 * register or delete one authorization. Each result comes back as a Retrofit Response, so
 * non-success status codes must be checked by the caller rather than caught.
 */
package app.data.api

import pe.gob.selbenix.servicio.io.model.request.prestamos.CooperativasRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.EliminarAutorizacionRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.ListarAutorizacionesRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.PensionistaRequest
import pe.gob.selbenix.servicio.io.model.request.prestamos.RegistrarAutorizacionRequest
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativasResponse
import pe.gob.selbenix.servicio.io.model.response.prestamos.EliminarAutorizacionResponse
import pe.gob.selbenix.servicio.io.model.response.prestamos.ListarAutorizacionesResponse
import pe.gob.selbenix.servicio.io.model.response.prestamos.PensionistaResponse
import pe.gob.selbenix.servicio.io.model.response.prestamos.RegistrarAutorizacionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** Loan authorizations given to financial entities. */
interface AutorizacionApi {
    @POST("prestamos/cooperativas")
    suspend fun cooperativas(@Header("Authorization") token: String, @Body request: CooperativasRequest): Response<CooperativasResponse>

    @POST("prestamos/pensionista")
    suspend fun pensionista(@Header("Authorization") token: String, @Body request: PensionistaRequest): Response<PensionistaResponse>

    /**
     * Lists the authorizations already given.
     */
    @POST("prestamos/autorizaciones")
    suspend fun listarAutorizaciones(@Header("Authorization") token: String, @Body request: ListarAutorizacionesRequest): Response<ListarAutorizacionesResponse>

    /**
     * Registers one authorization; its path sits under autorizaciones, next to eliminar.
     */
    @POST("prestamos/autorizaciones/registrar")
    suspend fun registrarAutorizacion(@Header("Authorization") token: String, @Body request: RegistrarAutorizacionRequest): Response<RegistrarAutorizacionResponse>

    /**
     * The Kotlin name is English while the path and types say eliminar; only the annotation path
     * reaches the server.
     */
    @POST("prestamos/autorizaciones/eliminar")
    suspend fun deleteAuthorization(@Header("Authorization") token: String, @Body request: EliminarAutorizacionRequest): Response<EliminarAutorizacionResponse>
}
