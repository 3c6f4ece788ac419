/*
 * Holds one nullable slot per Retrofit API, and every slot starts null. Nothing here builds or
 * clears a service, so each slot holds whatever instance was last assigned to it.
 */
package network

import actualizardatos.api.TotemLoginApi
import api.CronogramaApi
import api.OnpApi
import api.PayslipApi
import app.data.api.AutorizacionApi
import api.ActualizarDatosApi
import api.ConstanciaApi
import service.ApiService
import service.DocumentService
import service.MisAportesService

/** The Retrofit services, each built by its first caller and then shared. */
object ApiServiceHolder {
    var payslipApi: PayslipApi? = null
    var service: ActualizarDatosApi? = null
    var api: CronogramaApi? = null
    var misAportesApi: MisAportesService? = null
    var documentApi: DocumentService? = null
    var apiService: ApiService? = null
    var onpApi: OnpApi? = null
    var autorizacionApi: AutorizacionApi? = null
    var totemLoginApi: TotemLoginApi? = null
    var constanciaApi: ConstanciaApi? = null
}
