/*
 * Gson model for the resolutions list reply, with the same envelope keys as the detail reply but a
 * ResolucionesResult payload.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * With all defaults present, a reply that lacks Result still yields an empty list rather than a
 * missing object.
 */
data class ResolucionesResponse(
        @field:SerializedName(value = "IsSuccess")
        var isSuccess : Boolean = false,

        @field:SerializedName(value = "Message")
        var message : String = "",

        @field:SerializedName(value = "Exception")
        var exception : String = "",

        @field:SerializedName(value = "Result")
        var result : ResolucionesResult = ResolucionesResult(),

        @field:SerializedName(value = "Details")
        var details : String = "",

        @field:SerializedName(value = "Fecha")
        var fecha : String = "",

        @field:SerializedName(value = "Codigo")
        var codigo : String = ""
) : Serializable
