/*
 * Carries an estado and error string plus an AfiliacionData result, all defaulted.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

data class CalnoDexResponse(
    var estado: String = "",
    var error: String = "",
    var resultadoAfiliado: AfiliacionData = AfiliacionData()
) : Serializable
