/*
 * Request body with an identity document type and number plus a list of condition codes, each
 * serialized by Gson under its annotated key.
 */
package pe.gob.selbenix.servicio.io.model.request.condicionBasica

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CondicionBasicaRequest(
    @SerializedName("codTipoDocuIden")
    var codTipoDocuIden: String = "",

    @SerializedName("numDocuIden")
    var numDocuIden: String = "",

    @SerializedName("listaCondiciones")
    var listaCondiciones: List<ListaCondiciones> = ArrayList()
) : Serializable
