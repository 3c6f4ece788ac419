/*
 * Shows cooperative descriptions as a clickable list. Each row reports its position through a
 * single static OnItemClickListener, which HolderClickListener reads at click time. The list
 * passed to the constructor is stored as is, so callers and the adapter share it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;

public final class CooperativaAdapter extends RecyclerView.Adapter {
    public ArrayList<CooperativaData> items;
    /**
     * Static, so one listener is shared by every instance of this adapter; a null value makes row
     * clicks do nothing.
     */
    public static CooperativaAdapter.OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits to that list show after
     * the adapter is notified.
     */
    public CooperativaAdapter(ArrayList items) {
        super();
        this.items = items;
    }



    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_buscador_dialog, parent, false);
        return new CooperativaAdapter.CooperativaViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CooperativaAdapter.CooperativaViewHolder holder1 = (CooperativaAdapter.CooperativaViewHolder)holder;
        CooperativaData entidad = this.items.get(position);
        holder1.descriptionText.setText(entidad.getDescripcionCooperativa());

        // The position is fixed at bind time, so it can go stale if rows move without a rebind.
        holder.itemView.setOnClickListener(new HolderClickListener(position, holder1));

            }

    public static  final class CooperativaViewHolder extends RecyclerView.ViewHolder {
        public  final AppCompatTextView descriptionText;

        public CooperativaViewHolder(View view) {
            super(view);

            this.descriptionText = (AppCompatTextView)view.findViewById(R.id.tvItem);
        }
    }

}
