/*
 * Holds a service type's numeric id and its name, defaulting to zero and empty.
 */
package pe.gob.selbenix.servicio.io.model.response

import java.io.Serializable

data class TipoServicio(
    var idTipoServicio: Int = 0,
    var tipoServicio: String = ""
) : Serializable
