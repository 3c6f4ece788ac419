/*
 * Carries a JSON reply through Gson with the same seven keys, types and defaults as
 * PostLoginTokenResponse.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Result, Fecha and Codigo are kept as raw strings and are not parsed here.
 */
data class ResolucionDescargaResponse(
        @SerializedName("IsSuccess")
        var isSuccess: Boolean = false,
        @SerializedName("Message")
        var message: String = "",
        @SerializedName("Exception")
        var exception: String = "",
        @SerializedName("Result")
        var result: String = "",
        @SerializedName("Details")
        var details: String = "",
        @SerializedName("Fecha")
        var fecha: String = "",
        @SerializedName("Codigo")
        var codigo: String = ""
):Serializable
