/*
 * Holds one authorization record as Gson decodes it from JSON, with each @SerializedName key bound
 * to the property of the same name; being Serializable, a whole instance can be written through
 * Java serialization.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving any key missing from the JSON at 0 or an empty string; dates stay as raw, unparsed
 * strings.
 */
data class AutorizacionesData(
    @SerializedName("IdAutorizacionDescuento") var IdAutorizacionDescuento: Int = 0,
    @SerializedName("TipoDocumento") var TipoDocumento: String = "",
    @SerializedName("NumeroDocumento") var NumeroDocumento: String = "",
    @SerializedName("Regimen") var Regimen: String = "",
    @SerializedName("Ruc") var Ruc: String = "",
    @SerializedName("CodigoCooperativa") var CodigoCooperativa: String = "",
    @SerializedName("DescCooperativa") var DescCooperativa: String = "",
    @SerializedName("TipoAutorizacion") var TipoAutorizacion: String = "",
    @SerializedName("FechaInicioAutorizacion") var FechaInicioAutorizacion: String = "",
    @SerializedName("FechaFinAutorizacion") var FechaFinAutorizacion: String = "",
    @SerializedName("Estado") var Estado: String = "",
    @SerializedName("EstadoDesc") var EstadoDesc: String = "",
    @SerializedName("RowNumber") var RowNumber: Int = 0,
    @SerializedName("RowsTotal") var RowsTotal: Int = 0
) : Serializable
