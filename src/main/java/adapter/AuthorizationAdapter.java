/*
 * Fills a RecyclerView with authorization records. Each row shows the entity, regime, state, start
 * date and end date. Its delete icon hands the row's record to the AuthorizationListener passed to
 * the constructor. Callers fill or replace the public items list, and the row count and every bind
 * read from it, so changes appear only after the adapter is notified.
 */
package adapter;

import android.view.LayoutInflater;
import kotlin.text.StringsKt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.prestamos.AutorizacionesData;

import app.dialogs.ServiceUtils;


public final class AuthorizationAdapter extends RecyclerView.Adapter {
    /**
     * Public and not final so callers can swap in a new list; it starts empty, so no rows show
     * until it is filled.
     */
    public ArrayList<AutorizacionesData> items;
    public final AuthorizationListener listener;

    public AuthorizationAdapter(AuthorizationListener listener) {
        super();
        this.listener = listener;
        this.items = new ArrayList<AutorizacionesData>();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflated with attachToRoot false because RecyclerView attaches row views itself; passing
        // the parent still lets the layout's parameters apply.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mis_autorizaciones, parent, false);
        return new AuthorizationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only AuthorizationViewHolder, whatever
        // the view type.
        AuthorizationViewHolder viewHolder = (AuthorizationViewHolder)holder;
        final AutorizacionesData authorization = this.items.get(position);
        viewHolder.entityText.setText(authorization.getDescCooperativa());
        viewHolder.regimenText.setText(authorization.getRegimen());
        viewHolder.stateText.setText(authorization.getEstadoDesc());
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        // A start value shaped like yyyy-MM-ddThh:mm:ss is cut at the T to yyyy-MM-dd, then
        // reformatDate rewrites it as dd-MM-yyyy.
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        // keep only the date part before the "T" separator
        String date = ((String)StringsKt.split(authorization.getFechaInicioAutorizacion(), new String[]{"T"}, false, 0).get(0));
        viewHolder.startDateText.setText(helpers.reformatDate(originalFormat, targetFormat, date));
        ServiceUtils.Helpers endHelpers;
        TextView endDateView;
        String endDate;
        // A null end date still sets empty text, because a recycled holder would otherwise keep
        // the previous row's end date; a non-null end date is passed whole, without the T split
        // applied to the start date.
        if (authorization.getFechaFinAutorizacion() == null) {
            endDateView = viewHolder.endDateText;
            endDate = "";
        } else {
            endDateView = viewHolder.endDateText;
            endHelpers = ServiceUtils.helpers;
            originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            targetFormat = new SimpleDateFormat("dd-MM-yyyy");
            endDate = endHelpers.reformatDate(originalFormat, targetFormat, authorization.getFechaFinAutorizacion());
        }

        endDateView.setText(endDate);
        // A new listener is set on each bind, so a recycled icon reports the record shown now and
        // not an earlier row's record.
        viewHolder.deleteIcon.setOnClickListener(new AuthorizationClickListener(this,authorization,position));

    }

    public static final class AuthorizationViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatTextView entityText;
        public final AppCompatTextView regimenText;
        public final AppCompatTextView stateText;
        public final AppCompatTextView startDateText;
        public final AppCompatTextView endDateText;
        public final AppCompatImageView deleteIcon;

        public AuthorizationViewHolder(View view) {
            super(view);
            this.entityText = (AppCompatTextView)view.findViewById(R.id.tvEntidadFinanciera);
            this.regimenText = (AppCompatTextView)view.findViewById(R.id.tvRegimen);
            this.stateText = (AppCompatTextView)view.findViewById(R.id.tvEstado);
            this.startDateText = (AppCompatTextView)view.findViewById(R.id.tvFechaInicio);
            this.endDateText = (AppCompatTextView)view.findViewById(R.id.tvFechaFin);
            this.deleteIcon = (AppCompatImageView)view.findViewById(R.id.ivEliminar);
        }
    }

}
