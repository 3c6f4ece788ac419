/*
 * Retrofit call that fetches accredited contributions for an identity document type and number,
 * both sent as query parameters.
 */
package service

import pe.gob.selbenix.servicio.io.model.response.bdi.MisAportesAcreditadosPdfResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The accredited contributions of one person. */
interface MisAportesService {
    /**
     * The path is relative, so it is resolved against the Retrofit base URL.
     */
    @GET("aportes-acreditados")
    suspend fun getMisAportesAcreditados(
        @Query("idTipoDocumentoIdentidad") idTipoDocumentoIdentidad: Int,
        @Query("numDocumentoIdentidad") numDocumentoIdentidad: String
    ): Response<MisAportesAcreditadosPdfResponse>
}
