/*
 * All seven fields are Strings that default to empty, including number-like ones such as
 * numRegimen, so numbers must be turned into text before being set.
 */
package pe.gob.selbenix.servicio.io.model.request

import java.io.Serializable

data class BoletaPagoRequest(
        var numRegimen: String = "",
        var codCuenta: String = "",
        var numEmision: String = "",
        var numProceso: String = "",
        var indSubProceso: String = "",
        var indicadorRutaExternaInterna: String = "",
        var api_key: String = ""
) : Serializable
