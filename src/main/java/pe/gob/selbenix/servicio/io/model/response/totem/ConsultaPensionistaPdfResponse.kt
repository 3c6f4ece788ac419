/*
 * Carries seven strings, each defaulting to empty, so every constructor argument may be omitted.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

data class ConsultaPensionistaPdfResponse (
    var estado: String = "",
    var error: String = "",
    var mensaje: String = "",
    var resultado: String = "",
    var tipoDocumento: String = "",
    var numeroDocumento: String = "",
    var resultadoImprimir: String = ""
) : Serializable
