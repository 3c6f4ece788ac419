/*
 * Runs one of six click actions, chosen by kind, on the target supplied at construction. The
 * actions are: putting sedesMapFragment into MainActivity's container, opening an external page
 * after logging an analytics event, changing section visibility, or showing a cooperativa picker.
 * Each case casts target to its own type, so the caller must pair kind with a target of the
 * matching type; a mismatch throws ClassCastException on click.
 */
package click;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;

import app.dialogs.ServiceUtils;

import app.ui.listeners.AfiliadoInfoFragment;
import app.resoluciones.AuthorizationFragment;
import app.picker.CooperativaPickerDialog;

// Click listener shared by several screens; kind selects the handler to run on target.
public final class CooperativaClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 select a case; any other value falls to the default case, which expects an
     * AuthorizationFragment.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, activity.sedesMapFragment);
                    transaction.commit();
                    // The same section number 2 goes to currentTab and to selectTab, so
                    // change both together.
                    activity.currentTab = 2;
                    activity.selectTab(2);
                    return;
                }
            case 1:
                {
                    AfiliadoInfoFragment fragment = (AfiliadoInfoFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    // The analytics event is logged before openUrl is called, so it is recorded
                    // even when the page is not opened.
                    utils.logAnalyticsEvent("u_mas_informacion_quiero_mi_pension_proporcional", "URL Quiero mi pensi\u00f3n proporcional",
                            "url_mas_informacion_quiero_mi_pension_proporcional");
                    utils.openUrl(fragment.requireActivity(), "https://www.gob.pe/14959");
                    return;
                }
            case 2:
                {
                    MenuFragment fragment = (MenuFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    utils.logAnalyticsEvent("u_yuyap_casa_del_pensionista", "URL Yuyaq - Casa del pensionista",
                            "url_yuyap_casa_del_pensionista");
                    utils.openUrl(fragment.getActivity(), "https://www.facebook.com/ExampleCommunityPage");
                    return;
                }
            case 3:
                {
                    MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment) target;
                    // Hides the first and third sections and shows the second, the same call
                    // ScreenClickListener kind 4 makes when the list is not visible.
                    fragment.setTabVisibility(View.GONE, View.VISIBLE, View.GONE);
                    return;
                }
            case 4:
                {
                    NuestraAsesoriaFragment fragment = (NuestraAsesoriaFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    utils.logAnalyticsEvent("u_centros_de_atenci\u00f3n", "URL Centros de atenci\u00f3n", "url_centros_de_atenci\u00f3n");
                    utils.openUrl(fragment.getActivity(), "https://services.example/docs/canales_centros.pdf");
                    return;
                }
            default:
                {
                    AuthorizationFragment fragment = (AuthorizationFragment) target;
                    // The picker gets the fragment's current cooperativaList and reports the
                    // selection back to the fragment through listener.
                    ArrayList<CooperativaData> cooperativas = fragment.cooperativaList;
                    CooperativaPickerDialog picker = new CooperativaPickerDialog(cooperativas);
                    picker.setArguments(new Bundle());
                    picker.listener = fragment;
                    // With setCancelable(false), a back press or a touch outside the dialog does
                    // not dismiss the picker.
                    picker.setCancelable(false);
                    picker.show(fragment.requireActivity().getSupportFragmentManager(), "");
                    return;
                }
        }
    }

    /**
     * The arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public CooperativaClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
