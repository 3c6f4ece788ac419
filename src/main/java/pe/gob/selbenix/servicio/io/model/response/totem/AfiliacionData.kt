/*
 * Holds one affiliation record: document type and number, names and last contribution.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

/**
 * Property names are used as written, without SerializedName.
 */
data class AfiliacionData(
        var tipo_documento:String = "",
        var numero_documento:String = "",
        var nombre:String = "",
        var nombre_completo:String = "",
        var ultima_aporte:String = ""
) : Serializable
