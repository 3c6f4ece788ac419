/*
 * Gson fills this Serializable reply from JSON keys named by each SerializedName; because every
 * parameter has a default, a key missing from the payload keeps false or an empty string.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here Result is plain text, while the listing reply carries a list.
 */
data class EliminarAutorizacionResponse(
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

): Serializable
