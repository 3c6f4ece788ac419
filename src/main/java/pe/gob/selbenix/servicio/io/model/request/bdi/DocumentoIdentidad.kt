/*
 * Pairs a numeric document-type id, defaulting to 0, with a document number that defaults to
 * empty.
 */
package pe.gob.selbenix.servicio.io.model.request.bdi

import java.io.Serializable

data class DocumentoIdentidad (
  var idTipoDocumentoIdentidad: Int = 0,
  var numDocumentoIdentidad: String = ""
) : Serializable
