package pe.gob.selbenix.servicio.io.model

import com.google.gson.annotations.SerializedName as JsonKey

data class PersonData(

    @field:JsonKey("UserId") var userId: String = "",
    @field:JsonKey("NumDoc") var documentNumber: String = "",
    @field:JsonKey("TypeDoc") var documentType: String = "",
    @field:JsonKey("TypeUser") var userType: String = "",
    @field:JsonKey("CodeApli") var applicationCode: String = "",
    @field:JsonKey("CodeComp") var companyCode: String = "",
    @field:JsonKey("FullName") var fullName: String = "",
    @field:JsonKey("Name") var name: String = "",
    @field:JsonKey("TypeDocDesc") var descriptionDocumentType: String = "",
    @field:JsonKey("FullTypeDocDesc") var descriptionDocumentTypeName: String = "",
    @field:JsonKey("DateSearch") var searchDate: String = "",
    @field:JsonKey("DateUpdate") var updateDate: String = "",
    @field:JsonKey("TypeDocSnp") var snpDocumentType: String = "",
    @field:JsonKey("TypeDocMccia") var mcciaDocumentType: String = "",
    @field:JsonKey("TypeDocNstd") var nstdDocumentType: String = "",
    @field:JsonKey("TypeDocAportantes") var aportantesDocumentType: String = "",
    @field:JsonKey("TypeDocCalculo") var calculoDocumentType: String = "",
    @field:JsonKey("TypeDocOnpVirtual") var virtualOnpDocumentType: String = "",
    @field:JsonKey("Correo") var email: String? = "",
    @field:JsonKey("CodCelular") var phoneCountryCode: String = "",
    @field:JsonKey("Celular") var phone: String? = "",
    @field:JsonKey("exp") var exp: Int = 0
)
