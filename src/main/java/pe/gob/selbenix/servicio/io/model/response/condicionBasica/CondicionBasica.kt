/*
 * Holds one condition as Gson reads it from the codigo, descripcion and indCumplimiento keys; a
 * key missing from the JSON keeps its empty or false default.
 */
package pe.gob.selbenix.servicio.io.model.response.condicionBasica

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CondicionBasica(
    @SerializedName("codigo") var codigo: String = "",
    @SerializedName("descripcion") var descripcion: String = "",
    @SerializedName("indCumplimiento") var indCumplimiento: Boolean = false
) : Serializable
