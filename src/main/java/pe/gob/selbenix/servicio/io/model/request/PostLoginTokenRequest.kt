/*
 * Carries a username and password under the Gson keys Username and Password; both default to empty
 * strings.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostLoginTokenRequest(
    @SerializedName("Username")
    var username: String = "",
    @SerializedName("Password")
    var password: String = "",
) : Serializable
