/*
 * Document type and number, held as tiDocumento and nuDocumento but sent by Gson as tipoDocumento
 * and numeroDocumento.
 */
package pe.gob.selbenix.servicio.io.model.request.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PensionistaRequest(
    @SerializedName("tipoDocumento")
    var tiDocumento: String = "",

    @SerializedName("numeroDocumento")
    var nuDocumento: String = ""
) : Serializable
