package model

import pe.gob.selbenix.servicio.io.model.response.BoletasPagoResponse

/** One payslip of a regime, with the title it is listed under. */
data class CronogramaItem(val response: BoletasPagoResponse, val title: String)
