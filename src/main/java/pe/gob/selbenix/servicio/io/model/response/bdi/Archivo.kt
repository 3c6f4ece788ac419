/*
 * Describes a returned file by name, type, content and document id, plus two contribution text
 * fields, all empty strings by default.
 */
package pe.gob.selbenix.servicio.io.model.response.bdi

import java.io.Serializable

data class Archivo(
    var aportesAcreditados: String = "",
    var aportesAcreditadosUdA: String = "",
    var nombre: String = "",
    var tipo: String = "",
    var contenido: String = "",
    var idDocumentoFileNet: String = ""
) : Serializable
