/*
 * Wraps a response envelope of a success flag, text fields and a Result list whose elements Gson
 * decodes as CooperativaData.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A Result key absent from the JSON keeps the default empty ArrayList rather than null.
 */
data class CooperativasResponse(
        @SerializedName("IsSuccess") var isSuccess : Boolean = false,
        @SerializedName("Message") var message : String = "",
        @SerializedName("Exception") var exception : String = "",
        @SerializedName("Result") var result : List<CooperativaData> = ArrayList(),
        @SerializedName("Details") var details : String = "",
        @SerializedName("Fecha") var fecha : String = "",
        @SerializedName("Codigo") var codigo : String = ""
) : Serializable
