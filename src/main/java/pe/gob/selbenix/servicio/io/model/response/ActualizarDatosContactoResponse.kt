/*
 * Holds the result of a contact-data update, with its capitalized JSON keys mapped onto camelCase
 * properties through SerializedName.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so Kotlin emits a no-arg constructor, and Gson leaves any absent
 * key at false or empty.
 */
data class ActualizarDatosContactoResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean = false,

    @SerializedName("Message")
    var message: String = "",

    @SerializedName("Exception")
    var exception: String = "",

    @SerializedName("Result")
    var result: String = "",

    @SerializedName("Details")
    var details: String = "",

    @SerializedName("Fecha")
    var fecha: String = "",

    @SerializedName("Codigo")
    var codigo: String = ""
) : Serializable
