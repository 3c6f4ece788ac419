package click;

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

import intrinsics.KotlinIntrinsics;

import app.ui.listeners.SedesMapFragment;
import app.aportes.ui.MisAportesAcreditadosFragment;
import app.picker.CommonDataPickerDialog;
import app.resoluciones.MisResolucionesFragment;

// Click listener shared by several screens; kind selects the handler to run on target.
public final class ScreenClickListener implements View.OnClickListener {
    /**
     * Values 0..7 select a case. Any other value falls to the default case, which expects a
     * MisResolucionesFragment.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // target must be the type cast in the matching case, or onClick throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    LoginActivity activity = (LoginActivity) target;
                    ServiceUtils.Companion utils = ServiceUtils.companion;
                    FirebaseAnalytics analytics = activity.firebaseAnalytics;
                    if (analytics == null) {
                        // throw null is reached only if throwUninitialized returns, and then
                        // raises NullPointerException.
                        KotlinIntrinsics.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    utils.logScreenEvent(analytics, "mas_informacion_externo", "Pantalla Mas Informaci\u00f3n externo",
                            "pantalla_mas_informaci\u00f3n_externo");
                    // In embedded mode the information is shown in place. Otherwise a new activity
                    // starts with invitedProfile set to the string "4".
                    if (activity.embeddedMode) {
                        activity.showMoreInformation();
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
                    FragmentActivity activity = fragment.s();
                    // When either lookup is null, the click does nothing.
                    if (activity != null) {
                        FragmentManager fragmentManager = activity.q();
                        if (fragmentManager != null) {
                            fragmentManager.R();
                        }
                    }
                    return;
                }
            case 2:
                {
                    SedesMapFragment fragment = (SedesMapFragment) target;
                    CommonDataPickerDialog picker = new CommonDataPickerDialog(fragment.provinces, "Provincia");
                    picker.listener = fragment;
                    picker.x0();
                    picker.y0(fragment.l0().q(), "");
                    return;
                }
            case 3:
                {
                    MenuFragment fragment = (MenuFragment) target;
                    SolicitudesTramitesFragment nextFragment = new SolicitudesTramitesFragment();
                    FragmentManager fragmentManager = fragment.L;
                    // Fails fast if the fragment's L field is unset, before any transaction is
                    // built.
                    KotlinIntrinsics.checkNotNull(fragmentManager);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(R.id.container, nextFragment);
                    transaction.d();
                    return;
                }
            case 4:
                {
                    MisConstanciasPagoFragment fragment = (MisConstanciasPagoFragment) target;
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. If the list is showing, the
                    // third section is shown, otherwise the second; the first is hidden either
                    // way.
                    if (fragment.findCachedView(R.id.iListaMisConstanciaPago).getVisibility() == 0) {
                        fragment.showSections(8, 8, 0);
                    } else {
                        fragment.showSections(8, 0, 8);
                    }
                    return;
                }
            case 5:
                {
                    NuestraAsesoriaFragment fragment = (NuestraAsesoriaFragment) target;
                    ServiceUtils.Companion utils = ServiceUtils.companion;
                    utils.logUrlEvent("u_canales_de_autoservicio", "URL Canales de autoservicio", "url_canales_de_autoservicio");
                    utils.openUrl(fragment.s(), "https://services.example/docs/canales_autoservicio.pdf");
                    return;
                }
            case 6:
                {
                    SolicitudesTramitesFragment fragment = (SolicitudesTramitesFragment) target;
                    ServiceUtils.Companion utils = ServiceUtils.companion;
                    utils.logUrlEvent("u_quiero_realizar_un_reclamo", "URL Quiero realizar un reclamo",
                            "url_quiero_realizar_un_reclamo");
                    utils.openUrl(fragment.s(), "https://www.gob.pe/23060-presentar-un-reclamo-ante-una-entidad-publica?child=11366");
                    return;
                }
            case 7:
                {
                    MisAportesAcreditadosFragment fragment = (MisAportesAcreditadosFragment) target;
                    // Hides the first section (8, GONE) and shows the second (0, VISIBLE).
                    fragment.setSectionVisibility(8, 0);
                    return;
                }
            default:
                {
                    MisResolucionesFragment fragment = (MisResolucionesFragment) target;
                    // Makes iMisRegimenes visible and hides iMisResoluciones.
                    fragment.findCachedView(R.id.iMisRegimenes).setVisibility(0);
                    fragment.findCachedView(R.id.iMisResoluciones).setVisibility(8);
                    return;
                }
        }
    }

    public ScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
