/*
 * Holds a username and password pair, both empty strings by default.
 */
package pe.gob.selbenix.servicio.io.model.request

import java.io.Serializable

data class AuthenticateRequest (
    var username: String = "",
    var password: String = ""
) : Serializable
