/*
 * Carries document, user and system identifiers as one mutable, Serializable value.
 */
package pe.gob.selbenix.servicio.io.model.request.totem

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class CalnoDexPdfRequest(
    var tipoDocumento: String = "",
    var numeroDocumento: String = "",
    var nombreUsuario: String = "",
    var apellidoUsuario: String = "",
    var codigoTottem: String = "",
    var idUsuario: String = "",
    var idSistema: Int = 0
) : Serializable
