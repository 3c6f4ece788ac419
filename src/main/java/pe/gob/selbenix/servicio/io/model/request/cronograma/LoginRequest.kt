/*
 * Login request whose three strings, usuario, clave and indUsrServ, have no defaults and must be
 * passed in.
 */
package pe.gob.selbenix.servicio.io.model.request.cronograma

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginRequest(
    @SerializedName("usuario")
    var usuario: String,

    @SerializedName("clave")
    var clave: String,

    @SerializedName("indUsrServ")
    var indUsrServ: String
):Serializable
