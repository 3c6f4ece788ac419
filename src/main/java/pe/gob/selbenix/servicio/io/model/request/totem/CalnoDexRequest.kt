/*
 * Serializable value of document type, number and system id; each field defaults to empty or zero.
 */
package pe.gob.selbenix.servicio.io.model.request.totem

import java.io.Serializable

data class CalnoDexRequest(
    var tipoDocumento: String = "",
    var numeroDocumento: String = "",
    var idSistema: Int = 0
) : Serializable
