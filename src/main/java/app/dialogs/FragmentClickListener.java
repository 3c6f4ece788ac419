/*
 * A click listener that holds an integer selector and a target object. On each click it casts the
 * target to the type that selector expects and runs one action: dismissing a dialog, logging
 * analytics and then either showing an update notice or opening a screen or link, opening a
 * department picker, swapping the fragment in the main container, or switching tab visibility. The
 * link between kind and target type is set only by the switch, so a mismatched pair fails with a
 * ClassCastException when clicked, not when the listener is built. Any kind outside 0 to 8,
 * including negatives, falls to the default branch.
 */
package app.dialogs;

import java.util.Objects;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.picker.CommonDataPickerDialog;
import app.resoluciones.MisResolucionesFragment;
import app.ui.listeners.SedesMapFragment;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MasInformacionActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which click action runs; target is the object that action works on.
    public final int kind;
    public final Object target;

    /**
     * Stores the pair as given; nothing here checks that target has the type the chosen kind will
     * cast it to.
     */
    public FragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((AlertDialog) target).dismiss();
                break;

            case 1:
                LoginActivity loginActivity = (LoginActivity) target;
                FirebaseAnalytics analytics = loginActivity.firebaseAnalytics;
                // The analytics field is a late-initialized property, so if the activity has not
                // set it yet the click throws before logging, and neither the update notice nor
                // the new screen appears.
                if (analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
                ServiceUtils.helpers.logFirebaseEvent(analytics,
                        "mapa_externo", "Pantalla Ubicanos externo", "pantalla_ubicanos_externo");
                // When the flag is true the click only shows the update notice; the
                // more-information screen, with invitedProfile set to "2", opens only when it is
                // false.
                if (loginActivity.updateChecked) {
                    loginActivity.showUpdateAvailable();
                } else {
                    Intent intent = new Intent(loginActivity, MasInformacionActivity.class);
                    intent.putExtra("invitedProfile", "2");
                    loginActivity.startActivity(intent);
                }
                break;

            case 2:
                ConsultaPensionistaFragment cp = (ConsultaPensionistaFragment) target;
                // The value 2 is passed straight to the fragment, and its meaning is decided
                // there.
                cp.downloadOrShare(2);
                break;

            case 3:
                SedesMapFragment sm = (SedesMapFragment) target;
                // The picker is built over the fragment's department list and gets the fragment as
                // its listener, so the choice comes back to it; setCancelable(false) stops back
                // presses and outside taps from dismissing it.
                CommonDataPickerDialog picker = new CommonDataPickerDialog(sm.departamentoItems, "Departamento");
                picker.listener = sm;
                picker.setCancelable(false);
                picker.show(sm.requireActivity().getSupportFragmentManager(), "");
                break;

            case 4:
                MenuFragment menu = (MenuFragment) target;
                CronogramaPagosFragment next = new CronogramaPagosFragment();
                FragmentManager fm1 = menu.getParentFragmentManager();
                // Replaced without addToBackStack, so this transaction leaves no entry that a back
                // press would pop to return to the menu.
                Objects.requireNonNull(fm1);
                FragmentTransaction tx1 = fm1.beginTransaction();
                tx1.replace(R.id.container, next);
                tx1.commit();
                break;

            case 5:
                MisConstanciasPagoFragment mc = (MisConstanciasPagoFragment) target;
                // Three visibility values go to the fragment: the first is shown and the other two
                // are hidden.
                mc.setTabVisibility(View.VISIBLE, View.GONE, View.GONE);
                break;

            case 6:
                NuestraAsesoriaFragment na = (NuestraAsesoriaFragment) target;
                // The three strings follow the same event-name, label, key order used by every
                // analytics call in these listeners, and the event is logged before the page is
                // opened.
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_escribenos", "URL Escribenos", "url_escribenos");
                ServiceUtils.helpers.openUrl(na.getActivity(),
                        "https://www.selbenix.gob.pe/Paginas/PortalONP_Escribanos.aspx");
                break;

            case 7:
                SolicitudesTramitesFragment st = (SolicitudesTramitesFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_quiero_cobrar_mi_pension_desde_el_extranjero",
                        "URL Quiero cobrar mi pensi\u00f3n desde el extranjero",
                        "url_quiero_cobrar_mi_pension_desde_el_extranjero");
                ServiceUtils.helpers.openUrl(st.getActivity(),
                        "https://www.gob.pe/institucion/onp/pages/10299-cobrar-pension-en-el-extranjero");
                break;

            case 8:
                MisAportesAcreditadosFragment ma = (MisAportesAcreditadosFragment) target;
                // Two visibility values: the first is shown and the second is hidden.
                ma.setTabSelected(View.VISIBLE, View.GONE);
                break;

            default:
                // Reached for kind 9 and any other unmatched value, so the target must then be the
                // resolutions fragment or this cast throws.
                MisResolucionesFragment mr = (MisResolucionesFragment) target;
                SolicitudesTramitesFragment newFrag = new SolicitudesTramitesFragment();
                FragmentManager fm2 = mr.getParentFragmentManager();
                // Same swap pattern as kind 4, again with no back-stack entry.
                FragmentTransaction tx2 = fm2.beginTransaction();
                tx2.replace(R.id.container, newFrag);
                tx2.commit();
                break;
        }
    }
}
