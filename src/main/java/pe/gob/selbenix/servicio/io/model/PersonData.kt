/*
 * Holds a person's identity, document and contact details as mutable properties that Gson maps to
 * and from JSON, binding each property to the JSON key in its SerializedName annotation rather
 * than to its Kotlin name.
 */
package pe.gob.selbenix.servicio.io.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build
 * instances through it, and any key missing from the JSON leaves its property at the default: an
 * empty string, or 0 for exp. The field target puts each annotation on the backing field, where
 * Gson reads it.
 */
data class PersonData(

    @field:SerializedName("UserId") var userId: String = "",
    @field:SerializedName("NumDoc") var documentNumber: String = "",
    @field:SerializedName("TypeDoc") var documentType: String = "",
    @field:SerializedName("TypeUser") var userType: String = "",
    @field:SerializedName("CodeApli") var applicationCode: String = "",
    @field:SerializedName("CodeComp") var companyCode: String = "",
    @field:SerializedName("FullName") var fullName: String = "",
    @field:SerializedName("Name") var name: String = "",
    @field:SerializedName("TypeDocDesc") var descriptionDocumentType: String = "",
    @field:SerializedName("FullTypeDocDesc") var descriptionDocumentTypeName: String = "",
    @field:SerializedName("DateSearch") var searchDate: String = "",
    @field:SerializedName("DateUpdate") var updateDate: String = "",
    @field:SerializedName("TypeDocSnp") var snpDocumentType: String = "",
    @field:SerializedName("TypeDocMccia") var mcciaDocumentType: String = "",
    @field:SerializedName("TypeDocNstd") var nstdDocumentType: String = "",
    @field:SerializedName("TypeDocAportantes") var aportantesDocumentType: String = "",
    @field:SerializedName("TypeDocCalculo") var calculoDocumentType: String = "",
    @field:SerializedName("TypeDocOnpVirtual") var virtualOnpDocumentType: String = "",
    @field:SerializedName("Correo") var email: String? = "",
    @field:SerializedName("CodCelular") var phoneCountryCode: String = "",
    @field:SerializedName("Celular") var phone: String? = "",
    @field:SerializedName("exp") var exp: Int = 0
)
