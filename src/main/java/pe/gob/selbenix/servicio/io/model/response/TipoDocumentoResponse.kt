/*
 * Wraps a document-type reply: success flag, message, code and its TipoDocumentoData list.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSuccess and result lack defaults, so direct construction must supply both.
 */
data class TipoDocumentoResponse(

    @SerializedName("IsSuccess")
    var isSuccess: Boolean,

    @SerializedName("Message")
    var message: String = "",

    @SerializedName("Codigo")
    var code: String = "",

    @SerializedName("Result")
    var result: List<TipoDocumentoData>
): Serializable
