/*
 * Holds three String codes, each defaulting to an empty string, so a no-argument instance can be
 * created.
 */
package pe.gob.selbenix.servicio.io.model.request

import java.io.Serializable

data class UbigeoRequest (
  var coDepartamento: String = "",
  var coProvincia: String = "",
  var coUbigeo: String = ""
) : Serializable
