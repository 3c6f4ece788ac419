/*
 * Holds document type and number under the names tipo and numero, plus a system id, with empty or
 * zero defaults.
 */
package pe.gob.selbenix.servicio.io.model.request.totem

import java.io.Serializable

data class ConsultaPensionistaRequest(
    var tipo: String = "",
    var numero: String = "",
    var idSistema: Int = 0
) : Serializable
