package adapters

import model.CronogramaItem

/** The payslips of a regime, one button each; a tap downloads that payslip. */
class ConstanciaPagoAdapter(private val listener: ConstanciaItemListener) : ButtonRowsAdapter<CronogramaItem>() {
    override fun bind(holder: Holder, item: CronogramaItem) {
        holder.button.text = item.title
        holder.button.setOnClickListener { listener.downloadConstancia(item, holder.bindingAdapterPosition) }
    }
}
