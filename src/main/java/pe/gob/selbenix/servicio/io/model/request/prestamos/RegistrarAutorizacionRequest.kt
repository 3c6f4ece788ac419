/*
 * Holds the data for a request that registers an authorization, mapped to JSON by Gson under the
 * key named in each SerializedName annotation.
 */
package pe.gob.selbenix.servicio.io.model.request.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Gson can use
 * it, and keys missing from the JSON keep their defaults: empty strings, and false for
 * esAutorizacion. Implementing Serializable lets an instance be passed where Java serialization is
 * required.
 */
data class RegistrarAutorizacionRequest(
    @SerializedName("esAutorizacion")
    var esAutorizacion: Boolean = false,
    @SerializedName("regimen")
    var regimen: String = "",
    @SerializedName("numeroRuc")
    var numeroRuc: String = "",
    @SerializedName("codigoCooperativa")
    var codigoCooperativa: String = "",
    @SerializedName("descripcionCooperativa")
    var descripcionCooperativa: String = "",
    @SerializedName("tipoAutorizacion")
    var tipoAutorizacion: String = "",
    @SerializedName("ipRegistro")
    var ipRegistro: String = "",
    @SerializedName("cuentaPension")
    var cuentaPension: String = "",
    @SerializedName("prestacion")
    var prestacion: String = "",
    @SerializedName("tipoCooperativa")
    var tipoCooperativa: String = "",
    @SerializedName("tipoDocumento")
    var tipoDocumento: String = "",
    @SerializedName("numeroDocumento")
    var numeroDocumento: String = "",
    @SerializedName("usuarioCreacion")
    var usuarioCreacion: String = ""
) : Serializable
