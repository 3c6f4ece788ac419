/*
 * Holds the resolution rows under DatosDetalle and defaults to an empty list.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResolucionesResult(
        @field:SerializedName(value = "DatosDetalle")
        var datosDetalle : List<ResolucionesDatosDetalle> = arrayListOf()
) : Serializable
