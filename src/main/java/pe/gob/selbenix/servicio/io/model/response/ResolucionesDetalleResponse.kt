package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; a fresh instance
 * has isSuccess false and an empty result list.
 */
data class ResolucionesDetalleResponse(
        @field:b_2(value = "IsSuccess")
        var isSuccess: Boolean = false,

        @field:b_2(value = "Message")
        var message: String = "",

        @field:b_2(value = "Exception")
        var exception: String = "",

        @field:b_2(value = "Result")
        var result: ResolucionesDetalleResult = ResolucionesDetalleResult(),

        @field:b_2(value = "Details")
        var details: String = "",

        @field:b_2(value = "Fecha")
        var fecha: String = "",

        @field:b_2(value = "Codigo")
        var codigo: String = ""
) : Serializable
