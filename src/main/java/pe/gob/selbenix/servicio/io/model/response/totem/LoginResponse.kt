/*
 * Holds an Int exito defaulting to 0 and four strings defaulting to empty.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

data class LoginResponse(
    var exito: Int = 0,
    var resultado: String = "",
    var codigo: String = "",
    var mensaje: String = "",
    var data: String = ""
): Serializable
