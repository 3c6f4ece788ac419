/*
 * Holds one cooperative entry read by Gson, mapping capitalised JSON keys onto lower-camel
 * properties; keys absent from the JSON keep empty strings.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CooperativaData(
        @SerializedName("CodigoCooperativa") var codigoCooperativa : String = "",
        @SerializedName("DescripcionCooperativa") var descripcionCooperativa : String = "",
        @SerializedName("NumeroRuc") var numeroRuc : String = "",
        @SerializedName("TipoCooperativa") var tipoCooperativa : String = ""
) : Serializable
