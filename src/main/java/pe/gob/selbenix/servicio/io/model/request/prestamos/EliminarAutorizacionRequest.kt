/*
 * Carries one integer id under the key IdAutorizacionDescuento, and it stays 0 unless set.
 */
package pe.gob.selbenix.servicio.io.model.request.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EliminarAutorizacionRequest(
    @SerializedName("IdAutorizacionDescuento")
    var IdAutorizacionDescuento: Int = 0
) : Serializable
