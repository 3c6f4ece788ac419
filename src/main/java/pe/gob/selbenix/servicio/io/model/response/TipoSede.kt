/*
 * Holds a center type's numeric id and name, defaulting to zero and empty.
 */
package pe.gob.selbenix.servicio.io.model.response

import java.io.Serializable

data class TipoSede(
    var idTipoCentroAtencion: Int = 0,
    var tipoCentroAtencion: String = ""
): Serializable
