/*
 * Groups payment entries under one decretoLey value, with detallePago mapping the nested JSON
 * array into CronogramaDetallePago items, or empty if missing.
 */
package pe.gob.selbenix.servicio.io.model.response.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CronogramaListaDetallePago(
    @SerializedName("decretoLey") var decretoLey: String = "",
    @SerializedName("detallePago") var detallePago: List<CronogramaDetallePago> = arrayListOf()
) : Serializable
