/*
 * Gson model for a resolution-detail reply: capitalized JSON keys map onto Kotlin properties, and
 * the nested Result object carries the list of detail rows.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin creates a no-argument constructor, so Gson starts
 * from these defaults and keeps them for any key missing from the JSON.
 */
data class ResolucionesDetalleResponse(
        @field:SerializedName(value = "IsSuccess")
        var isSuccess: Boolean = false,

        @field:SerializedName(value = "Message")
        var message: String = "",

        @field:SerializedName(value = "Exception")
        var exception: String = "",

        @field:SerializedName(value = "Result")
        var result: ResolucionesDetalleResult = ResolucionesDetalleResult(),

        @field:SerializedName(value = "Details")
        var details: String = "",

        @field:SerializedName(value = "Fecha")
        var fecha: String = "",

        @field:SerializedName(value = "Codigo")
        var codigo: String = ""
) : Serializable
