/*
 * Groups five String audit fields with empty defaults; being Serializable keeps the requests that
 * embed it serializable.
 */
package pe.gob.selbenix.servicio.io.model.request.bdi

import java.io.Serializable

data class Auditoria(
  var idUsuario: String = "",
  var ipTerminal: String = "",
  var rol: String = "",
  var nombreCompleto: String = "",
  var unidadOrganizativa: String = ""
) : Serializable
