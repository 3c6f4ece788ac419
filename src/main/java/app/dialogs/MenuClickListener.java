/*
 * Runs one of several menu actions on click, chosen by an integer code applied to a stored target
 * cast to the type that code expects. Code 0 dismisses an AlertDialog and code 2 finishes the
 * activity hosting AfiliadoInfoFragment. Codes 1, 3 and 5 open external pages, and 3 and 5 log an
 * analytics event first. Code 4 fires an ACTION_VIEW intent for a fixed link, and any other code
 * creates the affiliation PDF in download mode.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.aportes.ui.CalnoDexFragment;
import app.ui.listeners.AfiliadoInfoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Must have the runtime type the chosen case casts to; a mismatch throws ClassCastException
     * only when the view is clicked.
     */
    public final Object target;
    public final int action;

    public MenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((AlertDialog) target).dismiss();
                break;
            case 1: {
                CronogramaPagosFragment cronogramaPagosFragment = (CronogramaPagosFragment) target;
                // The external page opens through the fragment's requireActivity() context.
                ServiceUtils.helpers.openUrl(cronogramaPagosFragment.requireActivity(), "https://www.gob.pe/10952-cronograma-de-pago-del-pensionista");
                break;
            }
            case 2: {
                AfiliadoInfoFragment afiliadoInfoFragment = (AfiliadoInfoFragment) target;
                // Finishing the host activity closes every fragment it holds, not just this one.
                afiliadoInfoFragment.requireActivity().finish();
                break;
            }
            case 3: {
                Fragment menuFragment = (MenuFragment) target;
                ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                helpers.logAnalyticsEvent("u_onp_virtual", "URL ONP Virtual", "url_onp_virtual");
                // getActivity() may be null here, unlike requireActivity() in case 1; openUrl
                // receives whatever it returns.
                helpers.openUrl(menuFragment.getActivity(), "https://onpvirtual.pe/#/Inicio");
                break;
            }
            case 4: {
                MisConstanciasPagoFragment misConstanciasPagoFragment = (MisConstanciasPagoFragment) target;
                // ACTION_VIEW lets the system choose an app for the link; the fragment must be
                // attached for its startActivity to reach an activity.
                misConstanciasPagoFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/F3QCdqmXc0E")));
                break;
            }
            case 5: {
                Fragment solicitudesTramitesFragment = (SolicitudesTramitesFragment) target;
                ServiceUtils.Helpers helpers2 = ServiceUtils.helpers;
                helpers2.logAnalyticsEvent("u_solicitar_mi_pago_a_domicilio", "URL Solicitar mi pago a domicilio", "url_solicitar_mi_pago_a_domicilio");
                helpers2.openUrl(solicitudesTramitesFragment.getActivity(), "https://tuzonasegura.selbenix.gob.pe/auth/#/login?code=ZSEG");
                break;
            }
            default:
                // Every code above 5 falls through to this case.
                CalnoDexFragment calnoDex = (CalnoDexFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent("s_descargar_consulta_de_afiliacion", "Servicio Descargar consulta de afiliaci\u00f3n", "s_descargar_consulta_de_afiliacion");
                // Passing 1 selects the download path; ActionClickListener's default case passes 2
                // for sharing, matching the event names logged with each.
                calnoDex.createAndSharePdf(1);
                break;
        }
    }
}
