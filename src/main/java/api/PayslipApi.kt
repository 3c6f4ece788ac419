/*
 * Retrofit declarations of the user's records service. Login, document types and payslips carry no
 * Authorization header; the two payslip calls send an api_key query parameter instead. The three
 * resolution calls take their Authorization value from the caller. Login posts a body, and every
 * other call is a GET whose arguments become query parameters under the names in the annotations.
 */
package api

import pe.gob.selbenix.servicio.io.model.request.LoginRequest
import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse
import pe.gob.selbenix.servicio.io.model.response.LoginResponse
import pe.gob.selbenix.servicio.io.model.response.PdfResponse
import pe.gob.selbenix.servicio.io.model.response.ResolucionDescargaResponse
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleResponse
import pe.gob.selbenix.servicio.io.model.response.ResolucionesResponse
import pe.gob.selbenix.servicio.io.model.response.TipoDocumentoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The user's own records: login, document types, payslips and resolutions. */
interface PayslipApi {
    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>

    /**
     * Takes no arguments and sends no header.
     */
    @GET("tipos-documento")
    suspend fun fetchDocumentTypes(): Response<TipoDocumentoResponse>

    /**
     * Query names come from the annotation strings, so renaming the Kotlin parameters changes
     * nothing on the wire.
     */
    @GET("boletas")
    suspend fun getBoletas(
        @Query("tipo") type: String,
        @Query("nroDocumento") nroDocumento: String,
        @Query("api_key") api_key: String
    ): Response<List<BoletasPagoResponse>>

    /**
     * Seven query values identify one payslip and its key. Their names mix camelCase and
     * snake_case and must match the server exactly.
     */
    @GET("boletas/pdf")
    suspend fun getPdf(
        @Query("numRegimen") numRegimen: String,
        @Query("codCuenta") codCuenta: String,
        @Query("numEmision") numEmision: String,
        @Query("numProceso") numProceso: String,
        @Query("indSubProceso") indSubProceso: String,
        @Query("indicadorRutaExternaInterna") indicadorRutaExternaInterna: String,
        @Query("api_key") api_key: String
    ): Response<PdfResponse>

    @GET("resoluciones")
    suspend fun getResoluciones(@Header("Authorization") token: String): Response<ResolucionesResponse>

    /**
     * existeDocumentos travels as a string, not a boolean. Two of the four query names start with
     * an upper-case letter.
     */
    @GET("resoluciones/detalle")
    suspend fun fetchResolucionDetalle(
        @Header("Authorization") token: String,
        @Query("existeDocumentos") existeDocumentos: String,
        @Query("CodigoLey") codigoLey: String,
        @Query("NumeroExpediente") numeroExpediente: String,
        @Query("idExpediente") idExpediente: String
    ): Response<ResolucionesDetalleResponse>

    /**
     * Needs only the document id besides the Authorization value.
     */
    @GET("resoluciones/descarga")
    suspend fun getDescargaResolucion(
        @Header("Authorization") token: String,
        @Query("idDocumento") idDocumento: String
    ): Response<ResolucionDescargaResponse>
}
