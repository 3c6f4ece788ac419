package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

data class ActualizarDatosContactoRequest (
		@field:JsonName("UsuarioId")
		var usuarioId : Int = 0,
		@field:JsonName("TipoDocumentoId")
		var tipoDocumentoId : Int = 0,
		@field:JsonName("NumeroDocumento")
		var numeroDocumento : String = "",
		@field:JsonName("Correo")
		var correo : String? = "",
		@field:JsonName("Celular")
		var celular : String? = "",
		@field:JsonName("CodCelularPais")
		var codCelularPais : String = "",
		@field:JsonName("UsuarioRegistro")
		var usuarioRegistro : String = "",
		@field:JsonName("IpRegistro")
		var ipRegistro : String = ""
) : Serializable
