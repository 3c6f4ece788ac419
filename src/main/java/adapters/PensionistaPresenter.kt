package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import model.RegimenItem
import pe.gob.selbenix.servicio.R

/** The regimes of the user's payslips, one button each. */
class PensionistaPresenter(private val listener: RegimenItemListener) : RecyclerView.Adapter<PensionistaPresenter.Holder>() {
    @JvmField
    val items: MutableList<RegimenItem> = ArrayList()

    fun setItems(list: List<RegimenItem>?) {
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
        holder.button.text = item.description
        holder.button.isSelected = item.selected
        holder.button.setOnClickListener { listener.loadConstanciasByRegimen(item, holder.bindingAdapterPosition) }
    }
}
