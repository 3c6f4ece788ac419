/*
 * Carries a document type, a document number and api_key, without the SerializedName keys the
 * other requests use.
 */
package pe.gob.selbenix.servicio.io.model.request

import java.io.Serializable

data class ListadoBoletasPagoRequest(
        var tipo: String = "",
        var nroDocumento: String = "",
        var api_key: String = ""
) : Serializable
