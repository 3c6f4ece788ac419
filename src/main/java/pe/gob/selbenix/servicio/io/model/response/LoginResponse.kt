/*
 * Gson fills these fields from the JSON keys IsSuccess, Message, ResultToken and Codigo, so
 * renaming a property leaves the mapping intact.
 */
package pe.gob.selbenix.servicio.io.model.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("IsSuccess")
    var isSuccess: Boolean,
    @SerializedName("Message")
    var message: String,
    @SerializedName("ResultToken")
    var token: String,
    @SerializedName("Codigo")
    var codigo: String
)
