/*
 * Maps six PascalCase JSON keys onto string properties that Gson fills, each defaulting to an
 * empty string when its key is absent.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * FechaCreacionNSP is held as text, so its format is whatever the JSON sends.
 */
data class ResolucionesDetalleDatosDetalle(
        @SerializedName("IdDetalle")
        var idDetalle:String = "",
        @SerializedName("TipoDocumento")
        var tipoDocumento:String = "",
        @SerializedName("FechaCreacionNSP")
        var fechaCreacionNSP:String = "",
        @SerializedName("NumeroDocumento")
        var numeroDocumento:String = "",
        @SerializedName("DescripcionDocumento")
        var descripcionDocumento:String = "",
        @SerializedName("ResultadoDocumento")
        var resultadoDocumento:String = ""
):Serializable
