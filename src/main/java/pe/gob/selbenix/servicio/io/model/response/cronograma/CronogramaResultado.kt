/*
 * Status block of the schedule reply, with codigo and mensaje read as strings that default to
 * empty when absent.
 */
package pe.gob.selbenix.servicio.io.model.response.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CronogramaResultado (
    @SerializedName("codigo") var codigo: String = "",
    @SerializedName("mensaje") var mensaje: String = "",
) : Serializable
