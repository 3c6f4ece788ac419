/*
 * Holds a result's code and description, both empty strings by default.
 */
package pe.gob.selbenix.servicio.io.model.response.bdi

import java.io.Serializable

data class Resultado(
    var codigo: String = "",
    var descripcion: String = ""
) : Serializable
