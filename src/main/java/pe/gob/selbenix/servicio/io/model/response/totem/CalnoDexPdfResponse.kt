/*
 * Carries a reply with state, error and message strings plus a list of ResultadoImprimir entries.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

/**
 * Without SerializedName, any JSON binding uses property names as written, and defaults leave
 * empty values.
 */
data class CalnoDexPdfResponse(
    var estado: String = "",
    var error: String = "",
    var mensaje: String = "",
    var tipoDocumento: String = "",
    var numeroDocumento: String = "",
    var resultado: String = "",
    var resultadoImprimir: List<ResultadoImprimir> = ArrayList()
): Serializable
