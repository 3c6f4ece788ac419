/*
 * Runs one of nine click actions, chosen by kind, on the target object. The actions are: opening
 * the more-information screen or the update notice from LoginActivity, popping the back stack,
 * showing a province picker, replacing the container fragment, toggling section visibility, or
 * opening external pages after logging analytics events. Every case casts target to its own type,
 * so kind and target must match; a mismatch throws ClassCastException on click.
 */
package click;

import java.util.Objects;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MasInformacionActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import app.dialogs.ServiceUtils;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.SedesMapFragment;
import app.aportes.ui.MisAportesAcreditadosFragment;
import app.picker.CommonDataPickerDialog;
import app.resoluciones.MisResolucionesFragment;

// Click listener shared by several screens; kind selects the handler to run on target.
public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 select a case; any other value falls to the default case, which expects a
     * MisResolucionesFragment.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    LoginActivity activity = (LoginActivity) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    FirebaseAnalytics analytics = activity.firebaseAnalytics;
                    // firebaseAnalytics is late-initialized. A click before it is set throws
                    // UninitializedPropertyAccessException, and no event is logged and no screen
                    // is opened.
                    if (analytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    // The event is logged before updateChecked is tested, so it is recorded on
                    // both paths.
                    utils.logFirebaseEvent(analytics, "mas_informacion_externo", "Pantalla Mas Informaci\u00f3n externo",
                            "pantalla_mas_informaci\u00f3n_externo");
                    // Once an update is known, the update notice shows instead. Otherwise a new
                    // activity starts with invitedProfile set to the string "4".
                    if (activity.updateChecked) {
                        activity.showUpdateAvailable();
                    } else {
                        Intent intent = new Intent(activity, MasInformacionActivity.class);
                        intent.putExtra("invitedProfile", "4");
                        activity.startActivity(intent);
                    }
                    return;
                }
            case 1:
                {
                    ConsultaPensionistaFragment fragment = (ConsultaPensionistaFragment) target;
                    // Does nothing when the fragment is not attached to an activity. Otherwise it
                    // asks the activity's manager to pop the top back-stack entry, which
                    // FragmentManager does asynchronously.
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            fragmentManager.popBackStack();
                        }
                    }
                    return;
                }
            case 2:
                {
                    SedesMapFragment fragment = (SedesMapFragment) target;
                    // Builds the picker over the fragment's provinciaItems with the title text
                    // "Provincia", and the fragment receives the choice. Unlike the pickers in the
                    // other listeners, no arguments Bundle is set before show.
                    CommonDataPickerDialog picker = new CommonDataPickerDialog(fragment.provinciaItems, "Provincia");
                    picker.listener = fragment;
                    picker.setCancelable(false);
                    picker.show(fragment.requireActivity().getSupportFragmentManager(), "");
                    return;
                }
            case 3:
                {
                    MenuFragment fragment = (MenuFragment) target;
                    SolicitudesTramitesFragment nextFragment = new SolicitudesTramitesFragment();
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // Throws NullPointerException if the parent manager is null. The new
                    // SolicitudesTramitesFragment replaces the container content without being
                    // added to the back stack.
                    Objects.requireNonNull(fragmentManager);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, nextFragment);
                    transaction.commit();
                    return;
                }
            case 4:
                {
                    MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment) target;
                    // If the list is showing, the third section is shown, otherwise the second;
                    // the first is hidden either way.
                    if (fragment.requireView().findViewById(R.id.iListaMisConstanciaPago).getVisibility() == View.VISIBLE) {
                        fragment.setTabVisibility(View.GONE, View.GONE, View.VISIBLE);
                    } else {
                        fragment.setTabVisibility(View.GONE, View.VISIBLE, View.GONE);
                    }
                    return;
                }
            case 5:
                {
                    NuestraAsesoriaFragment fragment = (NuestraAsesoriaFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    utils.logAnalyticsEvent("u_canales_de_autoservicio", "URL Canales de autoservicio", "url_canales_de_autoservicio");
                    utils.openUrl(fragment.getActivity(), "https://services.example/docs/canales_autoservicio.pdf");
                    return;
                }
            case 6:
                {
                    SolicitudesTramitesFragment fragment = (SolicitudesTramitesFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    utils.logAnalyticsEvent("u_quiero_realizar_un_reclamo", "URL Quiero realizar un reclamo",
                            "url_quiero_realizar_un_reclamo");
                    utils.openUrl(fragment.getActivity(), "https://www.gob.pe/23060-presentar-un-reclamo-ante-una-entidad-publica?child=11366");
                    return;
                }
            case 7:
                {
                    MisAportesAcreditadosFragment fragment = (MisAportesAcreditadosFragment) target;
                    // Hides the first section and shows the second.
                    fragment.setTabSelected(View.GONE, View.VISIBLE);
                    return;
                }
            // Shows the iMisRegimenes view and hides iMisResoluciones.
            default:
                {
                    MisResolucionesFragment fragment = (MisResolucionesFragment) target;
                    fragment.findCachedView(R.id.iMisRegimenes).setVisibility(View.VISIBLE);
                    fragment.findCachedView(R.id.iMisResoluciones).setVisibility(View.GONE);
                    return;
                }
        }
    }

    /**
     * The arguments come in the order target, then kind.
     */
    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
