package adapters

import model.RegimenItem

/** The regimes of the user's payslips, one button each. */
class RegimenItemAdapter(private val listener: RegimenItemListener) : ButtonRowsAdapter<RegimenItem>() {
    override fun bind(holder: Holder, item: RegimenItem) {
        holder.button.text = item.description
        holder.button.isSelected = item.selected
        holder.button.setOnClickListener { listener.loadConstanciasByRegimen(item, holder.bindingAdapterPosition) }
    }
}
