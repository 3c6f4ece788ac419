/*
 * Pairs a result status with a Persona from the request model; each is built with its no-argument
 * constructor when omitted.
 */
package pe.gob.selbenix.servicio.io.model.response.bdi

import java.io.Serializable
import pe.gob.selbenix.servicio.io.model.request.bdi.Persona

data class IdPersonaParaAportesAcreditadosResponse(
    var resultado: Resultado = Resultado(),
    var persona: Persona = Persona()
) : Serializable
