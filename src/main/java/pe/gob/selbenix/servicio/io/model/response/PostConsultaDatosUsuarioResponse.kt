/*
 * Models the reply to a user-data query as a Gson-mapped envelope: a success flag, message and
 * error texts, and a nested PostDatosUsuario in "Result".
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor that Gson can use, and absent
 * JSON keys keep these defaults. Serializable also holds for the nested PostDatosUsuario.
 */
data class PostConsultaDatosUsuarioResponse (

    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("Message")
    var message: String = "",

    @SerializedName("Exception")
    var exception: String = "",

    @SerializedName("Result")
    var result: PostDatosUsuario = PostDatosUsuario(),

    @SerializedName("Details")
    var details: String = "",

    @SerializedName("Fecha")
    var fecha: String = "",

    @SerializedName("Codigo")
    var codigo: String = ""
) : Serializable
