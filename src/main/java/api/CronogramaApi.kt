/*
 * Retrofit declaration of the payment calendar: one suspending POST to cronograma with the
 * caller's Authorization value and a request body. Error status codes come back in the Response
 * rather than being thrown.
 */
package api

import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The payment calendar of one month. */
interface CronogramaApi {
    @POST("cronograma")
    suspend fun getCronograma(@Header("Authorization") token: String, @Body request: CronogramaRequest): Response<CronogramaResponse>
}
