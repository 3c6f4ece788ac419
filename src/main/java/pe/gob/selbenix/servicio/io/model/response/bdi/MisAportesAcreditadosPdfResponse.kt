/*
 * Pairs a result status with a returned file, both defaulting to empty instances.
 */
package pe.gob.selbenix.servicio.io.model.response.bdi

import java.io.Serializable

data class MisAportesAcreditadosPdfResponse(
    var resultado: Resultado = Resultado(),
    var archivo: Archivo = Archivo()
) : Serializable
