/*
 * Holds the same seven fields as CalnoDexPdfRequest, as a mutable Serializable value.
 */
package pe.gob.selbenix.servicio.io.model.request.totem

import java.io.Serializable

/**
 * The data class derives equals, hashCode and copy() from all seven fields.
 */
data class ConsultaPensionistaPdfRequest(
    var tipoDocumento: String = "",
    var numeroDocumento: String = "",
    var nombreUsuario: String = "",
    var apellidoUsuario: String = "",
    var codigoTottem: String = "",
    var idUsuario: String = "",
    var idSistema: Int = 0
) : Serializable
