/*
 * Holds one pensioner record that Gson parses from a JSON response, binding each property to a
 * JSON key through @SerializedName and defaulting to an empty string or zero.
 */
package pe.gob.selbenix.servicio.io.model.response.prestamos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Since every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson uses, so keys absent from the JSON keep these defaults. Key matching is
 * case-sensitive, so the capitalized TipoDerecho key must match exactly. Serializable holds
 * because every property is an Int or a String.
 */
data class PensionistaData(
    @SerializedName("codigo") var codigo : Int = 0,
    @SerializedName("apePaterno") var apePaterno : String = "",
    @SerializedName("apeMaterno") var apeMaterno : String = "",
    @SerializedName("nomPensionista") var nomPensionista : String = "",
    @SerializedName("sigTipoDocumento") var sigTipoDocumento : String = "",
    @SerializedName("flgEsPensionista") var flgEsPensionista : String = "",
    @SerializedName("idTipoDocuIdentidad") var idTipoDocuIdentidad : String = "",
    @SerializedName("numDocuIdentidad") var numDocuIdentidad : String = "",
    @SerializedName("desTipoDocumento") var desTipoDocumento : String = "",
    @SerializedName("desCuenta") var desCuenta : String = "",
    @SerializedName("prestacion") var prestacion : String = "",
    @SerializedName("TipoDerecho") var TipoDerecho : Int = 0,
    @SerializedName("desRegimen") var desRegimen : String = "",
    @SerializedName("desEntidad") var desEntidad : String = "",
    @SerializedName("fechaIniPension") var fechaIniPension : String ="",
    @SerializedName("estadoCuenta") var estadoCuenta : String = "",
    @SerializedName("indProvisional") var indProvisional : String = "",
    @SerializedName("msjPensionista") var msjPensionista : String = "",
    @SerializedName("sexo") var sexo : String = ""
) : Serializable
