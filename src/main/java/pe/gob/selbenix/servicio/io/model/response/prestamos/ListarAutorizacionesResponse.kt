package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Result defaults to an empty list, not null; Java serialization also needs every
 * AutorizacionesData to be Serializable.
 */
data class ListarAutorizacionesResponse(
    @JsonKey("IsSuccess")
    var isSuccess: Boolean = false,

    @JsonKey("Message")
    var message: String = "",

    @JsonKey("Exception")
    var exception: String = "",

    @JsonKey("Result")
    var result: List<AutorizacionesData> = arrayListOf(),

    @JsonKey("Details")
    var details: String = "",

    @JsonKey("Fecha")
    var fecha: String = "",

    @JsonKey("Codigo")
    var codigo: String = ""

): Serializable
