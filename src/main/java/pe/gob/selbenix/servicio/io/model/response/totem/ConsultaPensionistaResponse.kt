/*
 * Wraps a single value string, empty by default, in a Serializable data class.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

data class ConsultaPensionistaResponse(
    var value: String = "",
) : Serializable
