package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/** A payslip's PDF, at the address the payslip service gave. */
interface ConstanciaApi {
    @Streaming
    @GET
    suspend fun downloadPdf(@Url pdfId: String): Response<ResponseBody>
}
