/*
 * Wraps one condition code, serialized by Gson under the key codigo.
 */
package pe.gob.selbenix.servicio.io.model.request.condicionBasica

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListaCondiciones(
    @SerializedName("codigo")
    var codigo: String = ""
) : Serializable
