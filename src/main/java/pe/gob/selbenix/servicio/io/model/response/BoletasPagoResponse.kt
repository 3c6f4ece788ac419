/*
 * Holds one record of thirteen string fields, each defaulting to empty, without SerializedName
 * annotations or Serializable.
 */
package pe.gob.selbenix.servicio.io.model.response

/**
 * With no SerializedName, any JSON mapping has to match these property names exactly. Amounts such
 * as montoPagoBruto and montoPagoNeto come in as text and must be parsed before any arithmetic.
 */
data class BoletasPagoResponse(
                               var descripcionCuenta : String ="",
                               var numRegLey: String = "",
                               var desEntRepago: String = "",
                               var fechaReintegro: String = "",
                               var numEmision: String = "",
                               var codProc: String = "",
                               var inSubProceso: String = "",
                               var desEmision: String = "",
                               var simbMoneda: String = "",
                               var montoPagoBruto: String = "",
                               var montoPagoNeto: String = "",
                               var estPago: String = "",
                               var inConsPago: String = ""

)
