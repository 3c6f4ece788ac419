/*
 * Reads the JSON key jwttoken into token, which stays empty when the key is absent.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuthenticateResponse(
    @SerializedName("jwttoken")
    var token:  String = ""
): Serializable
