/*
 * Carries a user lookup by document type and number, together with the registering user and IP.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field has a default, so it can be built with no arguments.
 */
data class ConsultaDatosUsuarioRequest(
    @SerializedName("TipoDocumentoId")
    var tipoDocumentoId: Int = 0,
    @SerializedName("NumeroDocumento")
    var numeroDocumento: String = "",
    @SerializedName("UsuarioRegistro")
    var usuarioRegistro: String = "",
    @SerializedName("IpRegistro")
    var ipRegistro: String = "",
) : Serializable
