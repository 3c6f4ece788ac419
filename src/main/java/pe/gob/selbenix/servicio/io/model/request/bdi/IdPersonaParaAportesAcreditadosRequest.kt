/*
 * Wraps an identity document and audit data; each construction without arguments gets its own new
 * empty nested instances.
 */
package pe.gob.selbenix.servicio.io.model.request.bdi

import java.io.Serializable

data class IdPersonaParaAportesAcreditadosRequest(
  var documentoIdentidad: DocumentoIdentidad = DocumentoIdentidad(),
  var auditoria: Auditoria = Auditoria()
) : Serializable
