/*
 * Carries login credentials (document type and number, password and application code) under
 * annotated Gson JSON keys.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No field has a default, so all four must be given.
 */
data class LoginRequest(
    @SerializedName("IdTipoDocumento")
    var tipoDocumento: String,
    @SerializedName("NumeroDocumento")
    var numeroDocumento: String,
    @SerializedName("Clave")
    var clave: String,
    @SerializedName("CodigoAplicacion")
    var codigoAplicacion: String
) : Serializable
