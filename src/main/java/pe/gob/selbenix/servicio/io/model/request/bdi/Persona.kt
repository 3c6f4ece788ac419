/*
 * Holds a single idPersona, typed as String rather than a number, empty by default.
 */
package pe.gob.selbenix.servicio.io.model.request.bdi

import java.io.Serializable

data class Persona(
  var idPersona: String = ""
) : Serializable
