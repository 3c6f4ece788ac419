/*
 * Dispatches one shared click handler to seven different actions chosen by mode, each treating
 * host as a specific activity or fragment type. Modes 0, 3, 4 and the default open fixed web pages
 * through the shared helpers, three of them after logging an analytics event; mode 1 swaps the
 * main container fragment, mode 2 shows a month picker and mode 5 changes tab visibility. The
 * caller must pair each mode with the matching host type, or the cast fails.
 */
package app.dialogs;

import android.app.Activity;
import kotlin.collections.CollectionsKt;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import actualizardatos.repository.CommonDataService;
import app.picker.CommonDataPickerDialog;
import app.ui.listeners.AfiliadoInfoFragment;
import viewmodel.FechaViewModel;

public final class MenuItemClickListener implements View.OnClickListener {

    /**
     * Values 0 to 5 pick their own case; any other value, such as 6 or -1, falls to the default
     * case.
     */
    public final int mode;
    /**
     * Held as Object and cast in onClick; a host of the wrong type for its mode throws
     * ClassCastException on click.
     */
    public final Object host;

    public MenuItemClickListener(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Activity activity = (Activity) host;
                ServiceUtils.helpers.openUrl(activity, "https://docs.google.com/forms/d/FORM_ID/viewform?edit_requested=true#settings");
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) host;
                FragmentManager supportFragmentManager1 = activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager1.beginTransaction();
                // Replaces whatever fragment is in R.id.container with the activity's
                // afiliadoInfoFragment instance, then records tab 4 as current and selects it so
                // the tab bar matches the shown content.
                transaction.replace(R.id.container, activity.afiliadoInfoFragment);
                transaction.commit();
                activity.currentTab = 4;
                activity.selectTab(4);
                break;
            }
            case 2: {
                CronogramaPagosFragment fragment = (CronogramaPagosFragment) host;
                FechaViewModel fechaViewModel = fragment.fechaViewModel;
                Object items = ((CommonDataService) fechaViewModel.holder.getValue()).getItems().getValue();
                // If the service has not yet produced its item list, this throws
                // NullPointerException and no picker is shown.
                Objects.requireNonNull(items);
                // Copies the items into a new list so the picker holds a snapshot rather than the
                // live value.
                List list = CollectionsKt.toList((Iterable) items);
                String string = fragment.requireContext().getResources().getString(R.string.text_mes);
                CommonDataPickerDialog calendarDialog = new CommonDataPickerDialog(list, string);
                calendarDialog.setArguments(new Bundle());
                // The fragment receives the picker's selection; setCancelable(false) means the
                // picker cannot be dismissed by back press or by touching outside it.
                calendarDialog.listener = fragment;
                calendarDialog.setCancelable(false);
                calendarDialog.show(fragment.requireActivity().getSupportFragmentManager(), "");
                break;
            }
            case 3: {
                AfiliadoInfoFragment fragment = (AfiliadoInfoFragment) host;
                ServiceUtils.helpers.logAnalyticsEvent("u_mas_informacion_quiero_ver_el_cronograma_de_pagos", "URL Quiero ver el cronograma de pagos", "url_mas_informacion_quiero_ver_el_cronograma_de_pagos");
                ServiceUtils.helpers.openUrl(fragment.requireActivity(), "https://www.gob.pe/10952-cronograma-de-pago-del-pensionista");
                break;
            }
            case 4: {
                MenuFragment fragment = (MenuFragment) host;
                ServiceUtils.helpers.logAnalyticsEvent("u_onp_datos", "URL ONP Datos", "url_onp_datos");
                ServiceUtils.helpers.openUrl(fragment.getActivity(), "https://opendata.example/#/");
                break;
            }
            case 5: {
                MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment) host;
                fragment.setTabVisibility(View.GONE, View.VISIBLE, View.GONE);
                break;
            }
            default: {
                SolicitudesTramitesFragment fragment = (SolicitudesTramitesFragment) host;
                ServiceUtils.helpers.logAnalyticsEvent("u_quiero_aportar_en_linea_como_independiente", "URL Quiero aportar en linea como independiente", "url_quiero_aportar_en_linea_como_independiente");
                ServiceUtils.helpers.openUrl(fragment.getActivity(), "https://www.gob.pe/11926-pagar-aporte-facultativo-al-sistema-nacional-de-pensiones");
                break;
            }
        }
    }
}
