package adapters

import model.RegimenItem

/** Told when a regime of the list is tapped. */
interface RegimenItemListener {
    fun loadConstanciasByRegimen(regimenItem: RegimenItem, position: Int)
}
