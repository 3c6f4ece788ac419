package adapters

import model.CronogramaItem

/** Told when a payslip of the list is tapped. */
interface ConstanciaItemListener {
    fun downloadConstancia(cronograma: CronogramaItem, position: Int)
}
