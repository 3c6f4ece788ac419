package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName as b_2

import java.io.Serializable

/**
 * Java serialization of this class needs every ResolucionesDetalleDatosDetalle element to be
 * Serializable too.
 */
data class ResolucionesDetalleResult(
        @field:b_2(value = "DatosDetalle")
        var datosDetalle : List<ResolucionesDetalleDatosDetalle> = arrayListOf()
) : Serializable
