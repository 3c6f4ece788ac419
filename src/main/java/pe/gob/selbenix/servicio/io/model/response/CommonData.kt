/*
 * Holds an id and description string, both defaulting to empty and serializable.
 */
package pe.gob.selbenix.servicio.io.model.response

import java.io.Serializable

data class CommonData(var id: String = "", var description: String = "") : Serializable
