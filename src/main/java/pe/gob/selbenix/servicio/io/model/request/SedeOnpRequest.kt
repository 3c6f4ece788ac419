/*
 * Carries a nullable coUbigeo and a site type id; the property idTipoSede is sent under the key
 * idTipoCentroAtencion.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SedeOnpRequest(
    @SerializedName("coUbigeo")
    var coUbigeo: String? = "",
    @SerializedName("idTipoCentroAtencion")
    var idTipoSede: Int = 0,
) : Serializable
