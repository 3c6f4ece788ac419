package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * The non-null result defaults to an empty ResolucionesResult, so an untouched instance exposes an
 * empty datosDetalle list rather than null.
 */
data class ResolucionesResponse(
        @field:b_2(value = "IsSuccess")
        var isSuccess : Boolean = false,

        @field:b_2(value = "Message")
        var message : String = "",

        @field:b_2(value = "Exception")
        var exception : String = "",

        @field:b_2(value = "Result")
        var result : ResolucionesResult = ResolucionesResult(),

        @field:b_2(value = "Details")
        var details : String = "",

        @field:b_2(value = "Fecha")
        var fecha : String = "",

        @field:b_2(value = "Codigo")
        var codigo : String = ""
) : Serializable
