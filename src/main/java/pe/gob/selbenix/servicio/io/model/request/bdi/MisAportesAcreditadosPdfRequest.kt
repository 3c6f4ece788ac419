/*
 * Carries the same document and audit pair as IdPersonaParaAportesAcreditadosRequest, each
 * defaulting to a new empty instance.
 */
package pe.gob.selbenix.servicio.io.model.request.bdi

import java.io.Serializable

data class MisAportesAcreditadosPdfRequest(
  var documentoIdentidad: DocumentoIdentidad = DocumentoIdentidad(),
  var auditoria: Auditoria = Auditoria()
) : Serializable
