/*
 * Carries one document type entry, and each SerializedName maps a capitalized JSON key to its
 * property for Gson.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TipoDocumentoData(
    @SerializedName("IdTipoDocumento")
    var idTipoDocumento: String = "",
    @SerializedName("DescripcionTipoDocumento")
    var descripcionTipoDocumento: String = "",
    @SerializedName("Descripcion")
    var descripcion: String = ""
): Serializable
