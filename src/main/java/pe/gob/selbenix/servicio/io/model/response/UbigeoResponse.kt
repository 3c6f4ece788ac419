/*
 * Holds one location record: department, province and district codes and names plus its id, all
 * strings that default to empty.
 */
package pe.gob.selbenix.servicio.io.model.response

import java.io.Serializable

data class UbigeoResponse(
    var coDepartamento: String = "",
    var coDistrito: String = "",
    var coProvincia: String = "",
    var departamento: String = "",
    var distrito: String = "",
    var idUbigeo: String = "",
    var provincia: String = ""
) : Serializable
