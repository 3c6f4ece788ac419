/*
 * Base adapter for picker lists. Subclasses supply the text of an item and what a tap does, and
 * this class inflates the row layout, binds the text and wires the click. The items list is public
 * and is used directly, so changes made to it show only after a notify call.
 */
package lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;

/** The rows of a searchable picker, one text each; a tap goes to tap(position). */
public abstract class PickerRowsAdapter<T> extends RecyclerView.Adapter<PickerRowsAdapter.Holder> {
    public ArrayList<T> items;

    protected PickerRowsAdapter(ArrayList<T> items) {
        this.items = items;
    }

    protected abstract String describe(T item);

    protected abstract void tap(int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        // With attachToRoot false, the RecyclerView adds the row itself, and passing the parent
        // still applies the layout's params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_buscador_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.descriptionText.setText(describe(items.get(position)));
        // The position is read when the tap happens, not when the row is bound, so a row that has
        // moved reports its current index. While the row is being removed this can be
        // RecyclerView.NO_POSITION (-1), and that value reaches tap unchanged.
        holder.itemView.setOnClickListener(view -> tap(holder.getBindingAdapterPosition()));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView descriptionText;

        public Holder(View view) {
            super(view);
            descriptionText = view.findViewById(R.id.tvItem);
        }
    }
}
