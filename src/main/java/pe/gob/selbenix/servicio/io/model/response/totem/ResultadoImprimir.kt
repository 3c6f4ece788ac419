/*
 * Pairs nombreArchivo with archivo, two strings that default to empty.
 */
package pe.gob.selbenix.servicio.io.model.response.totem

import java.io.Serializable

data class ResultadoImprimir(
    var nombreArchivo: String = "",
    var archivo: String = ""
): Serializable
