/*
 * Binds four PascalCase JSON keys to string properties for Gson, and is Serializable so it can go
 * through Java object streams.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * ExisteDocumentos is read as a string, not a Boolean.
 */
data class ResolucionesDatosDetalle(
        @SerializedName("IdExpediente")
        var idExpediente:String = "",
        @SerializedName("CodigoLey")
        var codigoLey:String = "",
        @SerializedName("NumeroExpediente")
        var numeroExpediente:String = "",
        @SerializedName("ExisteDocumentos")
        var existeDocumentos:String = ""
):Serializable
