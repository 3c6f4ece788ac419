/*
 * Paged listing query of document type and number, NumeroRuc and Estado, then page number and
 * size.
 */
package pe.gob.selbenix.servicio.io.model.request.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListarAutorizacionesRequest(
    @SerializedName("TipoDocumento")
    var TipoDocumento: String = "",

    @SerializedName("NumeroDocumento")
    var NumeroDocumento: String = "",

    @SerializedName("NumeroRuc")
    var NumeroRuc: String? = "",

    @SerializedName("Estado")
    var Estado: String? = "",

    @SerializedName("PageNumber")
    var PageNumber: Int = 0,

    @SerializedName("PageSize")
    var PageSize: Int = 0,
) : Serializable
