/*
 * Holds the user record decoded from the "Result" key of PostConsultaDatosUsuarioResponse, with
 * one property per PascalCase JSON key.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostDatosUsuario (
    @SerializedName("IdProceso")
    var iIdProceso: Int = 0,

    @SerializedName("UsuarioId")
    var usuarioId: Int = 0,

    @SerializedName("TipoDocumentoId")
    var tipoDocumentoId: Int = 0,

    @SerializedName("NumeroDocumento")
    var numeroDocumento: String = "",

    @SerializedName("EstadoUsuarioId")
    var estadoUsuarioId: Int = 0,

    @SerializedName("TipoUsuario")
    var tipoUsuario: String = "",

    @SerializedName("Nombres")
    var nombres: String = "",

    @SerializedName("ApellidoPaterno")
    var apellidoPaterno: String = "",

    @SerializedName("ApellidoMaterno")
    var apellidoMaterno: String = "",

    @SerializedName("DescTipoDocumento")
    var descTipoDocumento: String = "",

    @SerializedName("Correo")
    var correo: String = "",

    @SerializedName("Celular")
    var celular: String = "",

    @SerializedName("CodCelularPais")
    var codCelularPais: String = "",

    @SerializedName("EsOracle")
    var esOracle: Boolean = false
 ) : Serializable
