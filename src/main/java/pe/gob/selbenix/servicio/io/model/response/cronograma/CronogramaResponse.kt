/*
 * Top-level schedule reply, where resultado carries the status object and the list is read from
 * the JSON key Result, not from the property name listaDetallePago.
 */
package pe.gob.selbenix.servicio.io.model.response.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CronogramaResponse(
    @SerializedName("resultado") var resultado: CronogramaResultado = CronogramaResultado(),
    @SerializedName("Result") var listaDetallePago: List<CronogramaListaDetallePago> = arrayListOf()
) : Serializable
