package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import model.CronogramaItem
import pe.gob.selbenix.servicio.R

/** The payslips of a regime, one button each; a tap downloads that payslip. */
class AlgorithmRegistry(private val listener: ConstanciaItemListener) : RecyclerView.Adapter<AlgorithmRegistry.Holder>() {
    @JvmField
    val items: MutableList<CronogramaItem> = ArrayList()

    fun setItems(list: List<CronogramaItem>?) {
        items.clear()
        items.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.btRegimenItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_regimen_constancia_pago, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.button.text = item.title
        holder.button.setOnClickListener { listener.downloadConstancia(item, holder.bindingAdapterPosition) }
    }
}
