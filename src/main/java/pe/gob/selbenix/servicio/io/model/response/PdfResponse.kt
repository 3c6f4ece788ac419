/*
 * Wraps one Pdf under respuesta, which must always be supplied.
 */
package pe.gob.selbenix.servicio.io.model.response

data class PdfResponse(var respuesta: Pdf)
