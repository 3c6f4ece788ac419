/*
 * Shows a payment schedule in a calendar for a chosen year, month and payment type. onViewCreated
 * takes the current month and year, wires the picker rows and calls loadCronograma. loadCronograma
 * moves the calendar to that month, clears its selection and, when a session token is set, asks
 * the CronogramaService to query that month. Picker choices come back through onSelected: a new
 * year or month reloads the schedule, while a payment type goes to showTipoPago, which finds its
 * entry in SessionState.detallePago and turns its payment text into marked days. Every view lookup
 * goes through findCachedView, whose cache is emptied when the view is destroyed.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import viewmodel.FechaViewModel;
import kotlin.text.StringsKt;
import viewmodel.PaymentTypeViewModel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import actualizardatos.repository.CommonDataService;
import actualizardatos.repository.CronogramaService;

import app.ui.callbacks.ViewUpdater;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.cronograma.CronogramaRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.cronograma.CronogramaDetallePago;
import pe.gob.selbenix.servicio.view.custom.MaterialCalendarView;

import session.SessionState;

import app.handlers.OutOfDateRangeException;

import app.dialogs.MainNavClickListener;
import app.dialogs.MenuClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;



import click.ActionClickListener;

import app.ui.listeners.PaymentObserver;

import app.picker.CommonDataPickerDialog;

/**
 * Implements the picker's selection callback, so a choice made in a CommonDataPickerDialog arrives
 * in onSelected together with the dialog title, and that title tells which field was picked.
 */
public final class CronogramaPagosFragment extends Fragment implements CommonDataPickerDialog.CommonDataSelectionListener {

    public PaymentTypeViewModel tipoPagoViewModel;
    public FechaViewModel fechaViewModel;

    /**
     * Both are digit strings that showTipoPago and loadCronograma read with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException there; mes_id must lie in "0".."11" for
     * getMonthName to give a label.
     */
    public String anio_id, mes_id;

    public static final int INITIAL_INDEX = 0;

    /**
     * Raw map from a view id (boxed Integer) to the View found for it, filled lazily by
     * findCachedView.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache holds views from the hierarchy being destroyed; clearing it makes a recreated
        // view get fresh lookups instead of stale references.
        viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ServiceUtils.helpers.logAnalyticsEvent("cronograma_pagos", "Pantalla Cronograma Pagos", "pantalla_cronograma_pagos");

        // The fragment is the ViewModelProvider owner, so both view models are scoped to this
        // fragment; the holder value is cast to CommonDataService, and load runs before reset.
        fechaViewModel = new ViewModelProvider(this).get(FechaViewModel.class);
        ((CommonDataService) fechaViewModel.holder.getValue()).load();
        ((CommonDataService) fechaViewModel.holder.getValue()).reset();
        tipoPagoViewModel = new ViewModelProvider(this).get(PaymentTypeViewModel.class);
        ((CronogramaService) tipoPagoViewModel.holder.getValue()).clearCronograma();

        findCachedView(R.id.clAnio).setOnClickListener(new ActionClickListener(this, 1));
        findCachedView(R.id.clMes).setOnClickListener(new MenuItemClickListener(this, 2));
        findCachedView(R.id.clTipoPago).setOnClickListener(new MainNavClickListener(this, 2));
        findCachedView(R.id.tvCronogramaGeneral).setOnClickListener(new MenuClickListener(this, 1));

        // Example: a formatted value whose month part is "03" splits into ["03", year], so mes_id
        // becomes "2" and the label reads "Marzo". SimpleDateFormat here uses the device's default
        // locale.
        String currentDate = new SimpleDateFormat("MM/yyyy").format(new Date());
        List<String> items = StringsKt.split(currentDate, new String[]{"/"}, false, 0);
        // zero-based month, as used by Calendar
        mes_id = String.valueOf((Integer.parseInt(items.get(0)) - 1));
        anio_id = items.get(1);

        ((TextView)findCachedView(R.id.tvMes)).setText(getMonthName(mes_id));
        ((TextView)findCachedView(R.id.tvAnio)).setText(anio_id);


        // The schedule is requested before the observers are attached; they are bound to
        // getViewLifecycleOwner, so they stop when the view is destroyed, which is the same point
        // at which viewCache is cleared.
        loadCronograma();

        ((CronogramaService) tipoPagoViewModel.holder.getValue()).getDetalles().observe(getViewLifecycleOwner(), new PaymentObserver(this,INITIAL_INDEX));
        ((CronogramaService) tipoPagoViewModel.holder.getValue()).getLoading().observe(getViewLifecycleOwner(), new ViewUpdater(this,1));


    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_cronograma_pagos, container, false);
    }

    @Override
    public final void onSelected(CommonData commonData, String tituloDialogo) {

        // The dialog title decides which field changed and is compared to resource strings by
        // exact equality; a title that matches none of them falls to the last branch and is
        // ignored.
        if(Objects.equals(tituloDialogo, requireContext().getResources().getString(R.string.text_anio))){
            ((TextView)findCachedView(R.id.tvAnio)).setText(commonData.getDescription());
            anio_id = commonData.getId();
        }else if(Objects.equals(tituloDialogo, requireContext().getResources().getString(R.string.text_mes))){
            // The month label is built from the id through getMonthName, not from the item's
            // description.
            mes_id = commonData.getId();
            ((TextView)findCachedView(R.id.tvMes)).setText(getMonthName(mes_id));
        }else if(Objects.equals(tituloDialogo, requireContext().getResources().getString(R.string.text_tipo_de_pago))){
            // A payment type only changes the shown days and returns without reloading; the
            // description must equal one of the three resource strings exactly, or nothing is
            // shown.
            String descripcion = commonData.getDescription();
            if(Objects.equals(descripcion, getStringOrNull(R.string.text_tipo_de_pago_abono_en_cuenta))){
                showTipoPago(commonData.getDescription(), String.valueOf(getStringOrNull(R.string.text_tipo_de_pago_abono_en_cuenta_detalle)));
            }else if(Objects.equals(descripcion, getStringOrNull(R.string.text_tipo_de_pago_pago_a_domicilio))){
                showTipoPago(commonData.getDescription(), String.valueOf(getStringOrNull(R.string.text_tipo_de_pago_pago_a_domicilio_detalle)));
            }else if(Objects.equals(descripcion, getStringOrNull(R.string.text_tipo_de_pago_convenios_internacionales))){
                showTipoPago(commonData.getDescription(), String.valueOf(getStringOrNull(R.string.text_tipo_de_pago_convenios_internacionales_detalle)));
            }
            return;
        }else{
            return;
        }

        // Reached only after a year or month change, so the new pair is queried.
        loadCronograma();


    }

    /** Returns the string resource, or null when the fragment has no context. */
    private String getStringOrNull(int resId) {
        // Unlike requireContext, this returns null instead of throwing when the fragment has no
        // context.
        Context context = getContext();
        Resources resources;
        if (context != null && (resources = context.getResources()) != null) {
            return resources.getString(resId);
        }
        return null;
    }

    public final String getMonthName(String month) {
        // Maps "0".."11" to Spanish month names; any other text, such as "12" or a one-based
        // month, gives an empty label.
        switch (month) {
            case "0":
                return "Enero";
            case "1":
                return "Febrero";
            case "2":
                return "Marzo";
            case "3":
                return "Abril";
            case "4":
                return "Mayo";
            case "5":
                return "Junio";
            case "6":
                return "Julio";
            case "7":
                return "Agosto";
            case "8":
                return "Septiembre";
            case "9":
                return "Octubre";
            case "10":
                return "Noviembre";
            case "11":
                return "Diciembre";
            default:
                return "";
        }
    }

    /**
     * Builds one Calendar per day from startDay to endDay inclusive, so days 5 to 7 give three
     * entries, and a startDay above endDay gives an empty list. Each Calendar keeps the current
     * time of day, and because Calendar is lenient by default, a day past the month's end rolls
     * into the next month.
     */
    public final List<Calendar> getDateRange(int year, int month, int startDay, int endDay) {
        List<Calendar> dates = new ArrayList<>();

        for (int day = startDay; day <= endDay; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            dates.add(calendar);
        }

        return dates;
    }

    public final void showTipoPago(String tipoPago, String descripcionTipoPago){
        MaterialCalendarView calendar;
        ((TextView)findCachedView(R.id.tvTipoPago)).setText(tipoPago);
        ((TextView)findCachedView(R.id.tvDescripcion)).setText(descripcionTipoPago);

        List<Calendar> dates = new ArrayList<>();
        // The label just set is read back and upper-cased with Locale.ROOT, so matching ignores
        // case the same way on any device locale.
        String tipoPagoUpper = ((TextView)findCachedView(R.id.tvTipoPago)).getText().toString().toUpperCase(Locale.ROOT);
        CronogramaDetallePago detalle = new CronogramaDetallePago();
        // There is no break, so when several entries contain the label the last one wins; with no
        // match, detalle stays a newly built CronogramaDetallePago.
        for(CronogramaDetallePago dato: SessionState.detallePago){
            if(StringsKt.contains(dato.getTipoPago().toUpperCase(Locale.ROOT), tipoPagoUpper, false) ||
               StringsKt.contains(dato.getTipoPago().toUpperCase(Locale.ROOT), tipoPagoUpper, false) ||
                    StringsKt.contains(dato.getTipoPago().toUpperCase(Locale.ROOT), tipoPagoUpper, false) ){
                detalle = dato;
            }
        }

        String textoAbonoCuenta = getContext().getResources().getString(R.string.text_tipo_de_pago_abono_en_cuenta).toUpperCase(Locale.ROOT);
        if(StringsKt.contains(tipoPagoUpper, textoAbonoCuenta, false)){
            // Account deposits list their days separated by "||". Each piece's second
            // ":"-separated part is split on "DE", and its leading number becomes the day. For
            // example, the piece "x: 15 de y" becomes " 15 DE Y", splits to " 15 ", and yields day
            // 15, giving one date per piece.
            List<String> fechas = StringsKt.split(detalle.getFechaPago(), new String[]{"||"}, false, 0);
            for(String fecha : fechas){
                String fechaUpper = StringsKt.split(fecha, new String[]{":"}, false, 0).get(1).toUpperCase(Locale.ROOT);
               List<String> dias = StringsKt.split(fechaUpper, new String[]{"DE"}, false, 0);
                dates.add(getDateRange(Integer.parseInt(anio_id), Integer.parseInt(mes_id),
                        Integer.parseInt(StringsKt.trim(dias.get(0)).toString()),
                        Integer.parseInt(StringsKt.trim(dias.get(0)).toString())).get(0));
            }
            calendar = (MaterialCalendarView)findCachedView(R.id.calendar);

        }else{
            String textoDomicilio = getContext().getResources().getString(R.string.text_tipo_de_pago_pago_a_domicilio).toUpperCase(Locale.ROOT);
            if(StringsKt.contains(tipoPagoUpper, textoDomicilio, false)){
                // Home payments use space-separated tokens 1 and 3 as the first and last day, so
                // "a 10 b 20" marks days 10 through 20.
                List<String>dias= StringsKt.split(detalle.getFechaPago(), new String[]{" "}, false, 0);
                calendar = (MaterialCalendarView)findCachedView(R.id.calendar);
                dates = getDateRange(Integer.parseInt(anio_id), Integer.parseInt(mes_id),
                        Integer.parseInt(StringsKt.trim(dias.get((1))).toString()),
                        Integer.parseInt(StringsKt.trim(dias.get(3)).toString()));
            }else{
                String textoConvInternacionales = getContext().getResources().getString(R.string.text_tipo_de_pago_convenios_internacionales).toUpperCase(Locale.ROOT);
                if(StringsKt.contains(tipoPagoUpper, textoConvInternacionales, false)) {
                    // International agreements use the first space-separated token as a single
                    // day, so "25 x" marks day 25.
                    List<String>dias= StringsKt.split(detalle.getFechaPago(), new String[]{" "}, false, 0);
                    calendar = (MaterialCalendarView)findCachedView(R.id.calendar);
                    dates = getDateRange(Integer.parseInt(anio_id), Integer.parseInt(mes_id),
                            Integer.parseInt(StringsKt.trim(dias.get((0))).toString()),
                            Integer.parseInt(StringsKt.trim(dias.get(0)).toString()));
                }else{
                    // Any other label leaves the calendar's days unchanged.
                    return;
                }
            }
        }

        // After marking, the calendar is moved to the first selected date; an
        // OutOfDateRangeException from that move is only logged.
        calendar.setSelectedDates(dates);
        try {
            ((MaterialCalendarView)findCachedView(R.id.calendar)).setDate(((MaterialCalendarView)findCachedView(R.id.calendar)).getSelectedDates().get(0));
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
    }

    public final View findCachedView(int key) {
        // Checks the cache first. On a miss it searches the fragment's root view and stores only
        // non-null results, so a lookup before onCreateView returns, or one for an id absent from
        // the layout, returns null and is tried again next time.
        View view = (View)this.viewCache.get(key);

        if (view == null) {
            View rootView = getView();

            if (rootView != null) {
                view = rootView.findViewById(key);

                if (view != null) {
                    viewCache.put(key, view);
                }
            }
        }

        return view;
    }

    public final void loadCronograma(){
        ((MaterialCalendarView)findCachedView(R.id.calendar)).setSelectedDates(getDateRange(Integer.parseInt(anio_id), Integer.parseInt(mes_id),1, 1));
        MaterialCalendarView calendar = ((MaterialCalendarView)findCachedView(R.id.calendar));
        try {
            calendar.setDate(calendar.getSelectedDates().get(0));
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }

        List<Calendar> event = new ArrayList<>();
        ((MaterialCalendarView)findCachedView(R.id.calendar)).setSelectedDates(event);

        // With no session token, a message dialog is shown and no query is made.
        if(Objects.equals(SessionState.token,"")) {
            ServiceUtils.helpers.showMessageDialog(requireContext().getResources().getString(R.string.title_cronograma_pagos),
                    requireContext().getResources().getString(R.string.text_no_consulta_cronograma_pagos),
                    requireContext().getResources().getString(R.string.text_dialog_aceptar), requireContext(), requireActivity());
        }else{
            // The request carries a one-based month: mes_id "2" is sent as "3", while anio_id is
            // passed unchanged.
            String formattedDate =String.valueOf((Integer.parseInt(mes_id)+1));
            ((CronogramaService) tipoPagoViewModel.holder.getValue()).consultarCronograma(requireContext(),requireActivity(),new CronogramaRequest(anio_id,formattedDate));
        }
    }
}
