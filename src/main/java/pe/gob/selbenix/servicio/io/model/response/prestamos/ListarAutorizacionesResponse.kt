/*
 * Gson decodes the listing reply into this type, using the same status keys as
 * EliminarAutorizacionResponse, except that Result holds AutorizacionesData entries.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * If the Result key is absent, the default empty list stays in place.
 */
data class ListarAutorizacionesResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("Message")
    var message: String = "",

    @SerializedName("Exception")
    var exception: String = "",

    @SerializedName("Result")
    var result: List<AutorizacionesData> = arrayListOf(),

    @SerializedName("Details")
    var details: String = "",

    @SerializedName("Fecha")
    var fecha: String = "",

    @SerializedName("Codigo")
    var codigo: String = ""

): Serializable
