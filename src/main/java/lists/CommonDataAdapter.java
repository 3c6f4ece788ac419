package lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.R;

/** The rows of a searchable picker; a tap goes to the picker's listener. */
public final class CommonDataAdapter extends RecyclerView.Adapter<CommonDataAdapter.Holder> {
    public ArrayList<CommonData> items;
    public static CommonDataAdapter.OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommonDataAdapter(ArrayList<CommonData> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int type) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lista_buscador_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.descriptionText.setText(items.get(position).getDescription());
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final AppCompatTextView descriptionText;

        public Holder(View view) {
            super(view);
            descriptionText = view.findViewById(R.id.tvItem);
        }
    }
}
