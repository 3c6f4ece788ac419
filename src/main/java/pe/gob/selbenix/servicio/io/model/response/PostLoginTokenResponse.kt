/*
 * Maps a login token JSON reply onto properties that Gson fills, matching each PascalCase key
 * through SerializedName.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor, and keys missing from the
 * JSON stay false or empty.
 */
data class PostLoginTokenResponse(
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
): Serializable
