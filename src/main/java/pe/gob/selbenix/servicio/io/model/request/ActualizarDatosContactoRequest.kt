/*
 * Holds a user's contact-update data as a Serializable request. Each @field:SerializedName
 * annotation makes Gson use the capitalized key, such as "UsuarioId", in place of the Kotlin
 * property name.
 */
package pe.gob.selbenix.servicio.io.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Only correo
 * and celular accept null, yet both start as empty strings.
 */
data class ActualizarDatosContactoRequest (
		@field:SerializedName("UsuarioId")
		var usuarioId : Int = 0,
		@field:SerializedName("TipoDocumentoId")
		var tipoDocumentoId : Int = 0,
		@field:SerializedName("NumeroDocumento")
		var numeroDocumento : String = "",
		@field:SerializedName("Correo")
		var correo : String? = "",
		@field:SerializedName("Celular")
		var celular : String? = "",
		@field:SerializedName("CodCelularPais")
		var codCelularPais : String = "",
		@field:SerializedName("UsuarioRegistro")
		var usuarioRegistro : String = "",
		@field:SerializedName("IpRegistro")
		var ipRegistro : String = ""
) : Serializable
