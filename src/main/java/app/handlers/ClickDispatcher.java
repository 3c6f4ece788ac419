/*
 * Serves many screens with one View.OnClickListener: the integer fixed at construction picks a
 * switch branch, which casts the stored target to that branch's screen type and runs its click
 * behavior, from paging and external links to map reloads, dialogs and the contributions screen.
 * Index and target type are paired only by callers, and nothing checks them before the cast. The
 * default branch also writes the shared static SessionState.loggedIn flag.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import actualizardatos.repository.HidePuntoAtencionTask;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import viewmodel.MapViewModel;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.dialogs.ServiceUtils;
import app.ui.listeners.SedesMapFragment;

import session.SessionState;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.GoogleMap;

public final class ClickDispatcher  implements View.OnClickListener {
    /**
     * Read on every click; 0 to 6 have their own branches, and any other value, negatives
     * included, takes the default branch.
     */
    public final int action;
    /**
     * The screen object each branch casts; it stays referenced for as long as this listener does.
     */
    public final Object target;

    /**
     * The type of obj must match index i, or the cast fails on click.
     */
    public ClickDispatcher(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // The index given at construction selects which screen's click action runs.
        switch (this.action) {
            case 0:
                PagedScreen pagedScreen = (PagedScreen) this.target;

                // Steps back one page from whatever page is showing now, so repeated clicks keep
                // going back.
                pagedScreen.viewPager.setCurrentItem(pagedScreen.viewPager.getCurrentItem() - 1);

                break;
            case 1:
                LoginActivity loginActivity = (LoginActivity)this.target;

                ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                FirebaseAnalytics firebaseAnalytics = loginActivity.firebaseAnalytics;
                // firebaseAnalytics acts like a Kotlin lateinit property: while it is null, no
                // event is logged, no URL opens and the Intrinsics call throws. The following
                // throw null is never reached and only satisfies flow analysis.
                if (firebaseAnalytics != null) {
                    helpers.logFirebaseEvent(firebaseAnalytics, "url_login_no_tengo_clave_virtual", "URL No tengo clave virtual", "url_login_no_tengo_clave_virtual");
                    helpers.openUrl(loginActivity, "https://virtual-key.example/#/clave-virtual/identificacion");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }

                break;
            case 2:
                ConsultaPensionistaFragment pensionistaFragment = (ConsultaPensionistaFragment)this.target;


                pensionistaFragment.downloadOrShare(1);

                break;
            case 3:
                SedesMapFragment mapFragment = (SedesMapFragment)this.target;

                // Shows the attention-point label, then hides it one second later (1000 ms)
                // through a task posted on the same view, so the label only flashes while the
                // sedes reload.
                mapFragment.findCachedView(R.id.tvPuntoDeAtencion).setVisibility(View.VISIBLE);
                ((AppCompatTextView)mapFragment.findCachedView(R.id.tvPuntoDeAtencion)).postDelayed(new HidePuntoAtencionTask(mapFragment, 1), 1000);
                GoogleMap googleMap = mapFragment.googleMap;
                // The map may not be ready yet; when it is null, clearing is skipped but the sedes
                // request below still runs.
                if (googleMap != null) {
                    googleMap.clear();
                }

                MapViewModel mapViewModel = mapFragment.mapViewModel;
                if (mapViewModel != null) {
                    mapViewModel.loadSedes(mapFragment.requireActivity(), new SedeOnpRequest(mapFragment.getSelectedId(), 3));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                    throw null;
                }

                break;
            case 4:
                MenuFragment menuFragment = (MenuFragment)this.target;

                Context context = menuFragment.requireContext();
                FragmentActivity menuActivity = menuFragment.requireActivity();
                MainActivity mainActivity = menuFragment.mainActivity;
                // Checked before the dialog call, so a missing mainActivity throws an
                // uninitialized-property error instead of passing null into showProfileDialog.
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                ServiceUtils.helpers.showProfileDialog(context, menuActivity, mainActivity);

                break;
            case 5:
                Fragment fragment = (NuestraAsesoriaFragment)this.target;

                ServiceUtils.Helpers helpers2 = ServiceUtils.helpers;
                final FragmentActivity activity = fragment.requireActivity();
                // Any failure to start the activity, such as no installed app handling the URI, is
                // caught and printed, so the click does nothing visible instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=900000000&text=Tengo una consulta para ti"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case 6:
                SolicitudesTramitesFragment solicitudFragment = (SolicitudesTramitesFragment) this.target;


                ServiceUtils.Helpers helper = ServiceUtils.helpers;

                helper.logAnalyticsEvent("u_quiero_realizar_otras_atenciones", "URL Quiero realizar otras atenciones", "url_quiero_realizar_otras_atenciones");

                helper.openUrl(solicitudFragment.getActivity(), "https://secure-zone.example/auth/#/login?code=ZSEG");

                break;
            default:
                // Reached for every index not listed above, so a wrong index paired with another
                // target type fails here with a ClassCastException.
                MisAportesAcreditadosFragment aportesAcreditados = (MisAportesAcreditadosFragment)this.target;

                aportesAcreditados.showAportesAcreditados();
                // Sets the shared static login flag after the contributions are shown, so later
                // readers of SessionState treat the session as logged in.
                SessionState.loggedIn = true;
                break;
        }
    }
}
