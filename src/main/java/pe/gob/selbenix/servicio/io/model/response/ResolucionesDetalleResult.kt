/*
 * Wraps the detail rows found under the JSON key DatosDetalle; it is an empty list when that key
 * is absent.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResolucionesDetalleResult(
        @field:SerializedName(value = "DatosDetalle")
        var datosDetalle : List<ResolucionesDetalleDatosDetalle> = arrayListOf()
) : Serializable
