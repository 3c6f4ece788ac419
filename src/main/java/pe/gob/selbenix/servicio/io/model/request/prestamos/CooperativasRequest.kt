/*
 * Holds one regimen string, sent by Gson under the capitalized key Regimen.
 */
package pe.gob.selbenix.servicio.io.model.request.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CooperativasRequest(
    @SerializedName("Regimen")
    var regimen: String = ""
) : Serializable
