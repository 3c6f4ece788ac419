/*
 * Year and month, both sent as strings, and empty strings unless set.
 */
package pe.gob.selbenix.servicio.io.model.request.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CronogramaRequest(
    @SerializedName("anio")
    var anio: String = "",

    @SerializedName("mes")
    var mes: String = ""
) : Serializable
