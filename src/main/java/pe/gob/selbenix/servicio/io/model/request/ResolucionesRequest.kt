/*
 * Carries four string fields, each empty by default, under annotated Gson keys.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Key casing is mixed: existeDocumentos and idExpediente are sent lowercase, the other two
 * capitalized.
 */
data class ResolucionesRequest(
    @SerializedName("existeDocumentos")
    var existeDocumentos: String = "",
    @SerializedName("CodigoLey")
    var codigoLey: String = "",
    @SerializedName("NumeroExpediente")
    var numeroExpediente: String = "",
    @SerializedName("idExpediente")
    var idExpediente: String = "",
) : Serializable
