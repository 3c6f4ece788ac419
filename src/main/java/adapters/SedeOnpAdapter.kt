/*
 * Shows each service point as four lines (name, address, weekday hours and phone) followed by a
 * "how to get there" line. Each row becomes a click target that hands the fragment and that row's
 * item to a NavigationClickListener.
 */
package adapters

import app.dialogs.NavigationClickListener
import app.ui.listeners.SedesMapFragment
import kotlin.jvm.internal.Ref
import pe.gob.selbenix.servicio.R
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse

/** The chosen service point in the map's bottom sheet; a tap on it asks for directions. */
class SedeOnpAdapter : TextRowsAdapter<SedeOnpResponse>() {
    /**
     * Read when each row is bound, so rows bound before it is set receive null.
     */
    @JvmField
    var fragment: SedesMapFragment? = null

    override fun text(item: SedeOnpResponse) =
        item.centroAtencion + "\n" + item.direccion + "\n" + item.horarioLv + "\n" + item.telefono

    override fun onBindViewHolder(holder: Holder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The item is wrapped in a Kotlin Ref.ObjectRef because that is what the listener's
        // constructor takes.
        val sede = Ref.ObjectRef<SedeOnpResponse>()
        sede.element = items[position]
        // Appended after super has set the four lines, so text() itself stays free of this line.
        holder.text.append("\n" + holder.itemView.context.getString(R.string.text_como_llegar))
        holder.itemView.setOnClickListener(NavigationClickListener(fragment, sede, 1))
    }
}
