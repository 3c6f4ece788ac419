package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Every field has a default, so an instance can be built with no arguments; Result is plain text
 * here.
 */
data class EliminarAutorizacionResponse(
    @JsonKey("IsSuccess")
    var isSuccess: Boolean = false,

    @JsonKey("Message")
    var message: String = "",

    @JsonKey("Exception")
    var exception: String = "",

    @JsonKey("Result")
    var result: String = "",

    @JsonKey("Details")
    var details: String = "",

    @JsonKey("Fecha")
    var fecha: String = "",

    @JsonKey("Codigo")
    var codigo: String = ""

): Serializable
