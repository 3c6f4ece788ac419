/*
 * Two generic RecyclerView adapter bases, plus two text lists built on the first. TextRowsAdapter
 * inflates a row holding one TextView and fills it from the subclass's text(item).
 * ButtonRowsAdapter inflates a row holding one button and leaves all binding, listeners included,
 * to bind(holder, item). Both keep their data in a public mutable items list. Only
 * ButtonRowsAdapter has setItems, so users of TextRowsAdapter fill items directly and must notify
 * the adapter themselves.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.aportes.model.AporteAcreditado
import model.PensionistaItem
import pe.gob.selbenix.servicio.R

/** A list whose rows are one text each, made from the item. */
abstract class TextRowsAdapter<T> : RecyclerView.Adapter<TextRowsAdapter.Holder>() {
    /**
     * getItemCount and every bind read this list, so changing it without notifying the adapter
     * leaves rows stale.
     */
    @JvmField
    val items: MutableList<T> = ArrayList()

    abstract fun text(item: T): String

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once when the holder is created, not on each bind.
         */
        val text: AppCompatTextView = view.findViewById(R.id.tvItem)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself, while the parent still
     * supplies its layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lista_buscador_dialog, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = text(items[position])
    }
}

/** A list whose rows are one button each, bound from the item. */
abstract class ButtonRowsAdapter<T> : RecyclerView.Adapter<ButtonRowsAdapter.Holder>() {
    @JvmField
    val items: MutableList<T> = ArrayList()

    /**
     * A null list empties the adapter, since orEmpty turns it into an empty list. The elements are
     * copied into items, so later changes to the caller's list do not show.
     */
    fun setItems(list: List<T>?) {
        items.clear()
        items.addAll(list.orEmpty())
        // Redraws every row, because no finer change is computed.
        notifyDataSetChanged()
    }

    abstract fun bind(holder: Holder, item: T)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val button: AppCompatButton = view.findViewById(R.id.btRegimenItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_regimen_constancia_pago, parent, false))

    override fun getItemCount() = items.size

    /**
     * Subclasses set the text and listeners here, each time a holder is reused for another
     * position.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder, items[position])
}

/** The accredited contributions. */
class AportesAdapter : TextRowsAdapter<AporteAcreditado>() {
    /**
     * Produces rows of the form "descripcion: valor".
     */
    override fun text(item: AporteAcreditado) = item.descripcion + ": " + item.valor
}

/** The pensioner's situation per regime. */
class PensionistaAdapter : TextRowsAdapter<PensionistaItem>() {
    /**
     * Produces two lines: the regime, then the situation.
     */
    override fun text(item: PensionistaItem) = item.regimen + "\n" + item.situacion
}
