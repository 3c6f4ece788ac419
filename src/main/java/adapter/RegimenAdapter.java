/*
 * Lists regime entries as buttons labelled with each entry's law code. A click on a button hands
 * that entry to the RegimenListener given at construction. The items list starts empty and is
 * filled by callers.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDatosDetalle;

public final class RegimenAdapter extends RecyclerView.Adapter {
    public ArrayList<ResolucionesDatosDetalle> items;
    public final RegimenListener listener;

    public RegimenAdapter(RegimenListener listener) {
        super();
        this.listener = listener;
        // Starts empty, so getItemCount is zero until callers fill or replace items.
        this.items = new ArrayList<ResolucionesDatosDetalle>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_regimen_constancia_pago, parent, false);
        return new RegimenViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RegimenViewHolder holder1 = (RegimenViewHolder)holder;
        final ResolucionesDatosDetalle regimen = this.items.get(position);
        holder1.regimenButton.setText(regimen.getCodigoLey());
        // Set again on each bind so a recycled button reports the entry it now shows.
        holder1.regimenButton.setOnClickListener(new RegimenClickListener(this,regimen,position));
    }

    public static final class RegimenViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatButton regimenButton;

        public RegimenViewHolder(View view) {
            super(view);
            this.regimenButton = (AppCompatButton)view.findViewById(R.id.btRegimenItem);
        }
    }

}
