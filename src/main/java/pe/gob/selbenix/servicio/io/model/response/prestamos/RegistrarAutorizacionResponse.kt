/*
 * Models the same reply envelope as PensionistaResponse, except that Result arrives as a single
 * string instead of a list.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, absent keys keep false or empty strings after Gson
 * parsing.
 */
data class RegistrarAutorizacionResponse (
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
) : Serializable
