/*
 * Carries a status, status code, url and message, each defaulting to empty.
 */
package pe.gob.selbenix.servicio.io.model.response

data class Pdf(
    var status: String = "",
    var codigoStatus: String = "",
    var url: String = "",
    var mensaje: String = ""
)
