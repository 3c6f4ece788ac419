/*
 * Lists resolution documents, each row showing a creation date and a combined description and
 * result line. Each row has a download icon and a share icon. Both pass the row's record to one
 * ResolutionListener, which tells the two apart by an action code: 1 for download, 2 for share.
 * Callers fill the items list, which starts empty.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.ResolucionesDetalleDatosDetalle;

import app.dialogs.ServiceUtils;

public final class ResolutionAdapter extends RecyclerView.Adapter {
    public ArrayList<ResolucionesDetalleDatosDetalle> items;
    public final ResolutionListener listener;


    public ResolutionAdapter(ResolutionListener listener) {
        super();
        this.listener = listener;
        this.items = new ArrayList<ResolucionesDetalleDatosDetalle>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mis_resoluciones, parent, false);
        return new ResolutionViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResolutionViewHolder holder1 = (ResolutionViewHolder)holder;
        final ResolucionesDetalleDatosDetalle resolucion = this.items.get(position);
        // The creation date is shown exactly as the record gives it, with no reformatting.
        holder1.dateText.setText(resolucion.getFechaCreacionNSP());

        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        // Both parts go through capitalizeWords and are joined by " - ", so a description D and a
        // result R show as D' - R', where each prime mark is the capitalized form.
        String descripcionResultadoDocumento = helpers.capitalizeWords(resolucion.getDescripcionDocumento())+" - "+helpers.capitalizeWords(resolucion.getResultadoDocumento());
        holder1.descriptionText.setText(descripcionResultadoDocumento);
        // Both icon listeners are rebuilt on each bind, so a recycled row acts on the record it
        // currently shows.
        holder1.downloadIcon.setOnClickListener((new ResolutionDownloadClickListener(this,resolucion,position)));
        holder1.shareIcon.setOnClickListener((new ResolutionShareClickListener(this,resolucion,position)));
    }

    public static final class ResolutionViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView dateText;
        public final AppCompatTextView descriptionText;
        public final AppCompatImageView downloadIcon;
        public final AppCompatImageView shareIcon;

        public ResolutionViewHolder(View view) {
            super(view);
            this.dateText = (AppCompatTextView)view.findViewById(R.id.tvFecha);
            this.descriptionText= (AppCompatTextView)view.findViewById(R.id.tvDescripcionResultadoDocumento);
            this.downloadIcon = (AppCompatImageView)view.findViewById(R.id.ivDescargar);
            this.shareIcon= (AppCompatImageView)view.findViewById(R.id.ivCompartir);
        }
    }

}
