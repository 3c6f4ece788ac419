/*
 * Holds the login fields idTipoDocumento, numDocumento, clave and idSistema together in one
 * Serializable value.
 */
package pe.gob.selbenix.servicio.io.model.request.totem

import java.io.Serializable

data class LoginRequest(
    var idTipoDocumento: String = "",
    var numDocumento: String = "",
    var clave: String = "",
    var idSistema: Int = 0
)  : Serializable
