/*
 * Every field is a String that defaults to empty, so an instance built without arguments holds
 * only blank values.
 */
package pe.gob.selbenix.servicio.io.model.request

import java.io.Serializable

data class AportesDeclaradosRequest(
        var tipo: String = "",
        var nroDocumento: String = "",
        var idUsuario: String = "",
        var indicadorRutaExternaInterna: String = "",
        var api_key: String = ""
) : Serializable
