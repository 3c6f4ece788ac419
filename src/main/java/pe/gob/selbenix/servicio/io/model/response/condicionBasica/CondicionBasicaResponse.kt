/*
 * Wraps the condiciones JSON array as a list of CondicionBasica items, which stays empty when the
 * key is absent.
 */
package pe.gob.selbenix.servicio.io.model.response.condicionBasica

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CondicionBasicaResponse(
    @SerializedName("condiciones")
    var condiciones: List<CondicionBasica> = arrayListOf()
) : Serializable
