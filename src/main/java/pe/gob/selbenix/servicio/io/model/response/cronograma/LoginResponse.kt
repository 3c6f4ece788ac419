/*
 * Holds the token and tokenX strings from a login reply, and each stays empty when its key is
 * absent.
 */
package pe.gob.selbenix.servicio.io.model.response.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginResponse(
    @SerializedName("token") var token: String = "",
    @SerializedName("tokenX") var tokenX: String = ""
) : Serializable
