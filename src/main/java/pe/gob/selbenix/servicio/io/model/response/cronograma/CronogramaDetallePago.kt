/*
 * Holds one payment entry read from the tipoPago, entidad and fechaPago keys; fechaPago stays a
 * raw string because nothing here parses it as a date.
 */
package pe.gob.selbenix.servicio.io.model.response.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CronogramaDetallePago(
    @SerializedName("tipoPago") var tipoPago: String = "",
    @SerializedName("entidad") var entidad: String = "",
    @SerializedName("fechaPago") var fechaPago: String = ""
) : Serializable
