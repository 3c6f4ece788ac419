/*
 * Turns one View click into one of several screen actions, picked by the action code given at
 * construction: advancing a pager, opening a web page with an analytics event, reloading map
 * offices, calling a phone number, swapping in a fragment, or producing a contributions PDF. The
 * constructor stores a target object and the code, and onClick casts the target to the screen type
 * that code expects. A single class can therefore serve many buttons, but the caller must pair
 * each code with a target of the right type.
 */
package app.handlers;

import android.Manifest;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import tasks.LoadResultRunnable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import actualizardatos.repository.HideMacExpressTask;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import app.dialogs.DialogsHolder;
import app.dialogs.ServiceUtils;

import app.ui.listeners.SedesMapFragment;
import app.aportes.ui.MisAportesAcreditadosFragment;
import app.resoluciones.AuthorizationFragment;

import androidx.core.content.ContextCompat;
import session.SessionState;

public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Screen the click acts on; onClick casts it to the type required by action, so a mismatched
     * pair throws ClassCastException at click time, not at construction.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 5 are explicit cases, and any other value, such as 7 or
     * -1, falls to the default branch, which treats the target as the contributions fragment.
     */
    public final int action;

    public ActionClickListener(Object target, int action)
    {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v)
    {
        switch (action)
        {
            case 0:
                PagedScreen pagedScreen = (PagedScreen) target;
                // Moves one page forward from the current item, so repeated clicks step through
                // the pages in order.
                pagedScreen.viewPager.setCurrentItem(pagedScreen.viewPager.getCurrentItem() + 1);
                break;

            case 1:
                LoginActivity loginActivity = (LoginActivity) target;
                // The event is logged before the browser opens, so it is recorded even if leaving
                // the app interrupts anything that follows.
                ServiceUtils.helpers.logFirebaseEvent(loginActivity.firebaseAnalytics, "url_login_olvide_mi_contraseña", "URL Olvidé mi contraseña", "url_login_olvide_mi_contraseña");
                ServiceUtils.helpers.openUrl(loginActivity, "https://tuclavevirtual.selbenix.gob.pe/#/recuperar-clave");
                break;

            case 2:
                SedesMapFragment sedesMapFragment = (SedesMapFragment) target;
                // The label is shown at once, and a task posted on the same view runs about 1000
                // ms later through the view's message queue.
                sedesMapFragment.findCachedView(R.id.tvMacExpress).setVisibility(View.VISIBLE);
                sedesMapFragment.findCachedView(R.id.tvMacExpress).postDelayed(new HideMacExpressTask((SedesMapFragment) target, 1), 1000);

                // The map can still be null if it has not finished initialising, so markers are
                // cleared only when it exists; the office reload below runs either way.
                if (sedesMapFragment.googleMap != null)
                    sedesMapFragment.googleMap.clear();

                // Builds the request from the fragment's current selection, so the reload reflects
                // whatever the user picked before this click.
                sedesMapFragment.mapViewModel
                        .loadSedes(sedesMapFragment.requireActivity(), new SedeOnpRequest(sedesMapFragment.getSelectedId(), 4));
                break;

            case 3:
                MenuFragment menuFragment = (MenuFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent("u_cambiar_mi_clave_virtual", "URL Cambiar mi clave virtual", "url_cambiar_mi_clave_virtual");
                ServiceUtils.helpers.openUrl(menuFragment.getActivity(), "https://tuzonasegura.selbenix.gob.pe/auth/#/login/cambiar-clave");
                break;

            case 4:
                NuestraAsesoriaFragment nuestraAsesoriaFragment = (NuestraAsesoriaFragment) target;
                // CALL_PHONE starts a call directly without showing the dialer, so the call path
                // runs only when the permission has already been granted; otherwise a warning
                // explains why nothing happened.
                if ((ContextCompat.checkSelfPermission(nuestraAsesoriaFragment.requireContext(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED)) {
                    ServiceUtils.helpers.logAnalyticsEvent("b_ONP_te_escucha", "Botón ONP te escucha", "boton_ONP_te_escucha");
                    String phoneNumber = null;
                    // The number comes from a string resource and is read only when the fragment
                    // is still attached to a context.
                    Context context = nuestraAsesoriaFragment.getContext();
                    if (context != null) {
                        Resources resources = context.getResources();
                        if (resources != null) {
                            phoneNumber = resources.getString(R.string.text_phone_number);
                        }
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    nuestraAsesoriaFragment.startActivity(intent);
                } else {
                    // The dialog needs a host activity, so a detached fragment shows nothing;
                    // title and message each fall back to null if no context is available.
                    androidx.fragment.app.FragmentActivity activity = nuestraAsesoriaFragment.getActivity();
                    if (activity != null) {
                        String title;
                        Context context = nuestraAsesoriaFragment.getContext();
                        Resources resources;
                        if (context != null && (resources = context.getResources()) != null) {
                            title = resources.getString(R.string.title_permission);
                        } else {
                            title = null;
                        }
                        String message = null;
                        Context messageContext = nuestraAsesoriaFragment.getContext();
                        if (messageContext != null) {
                            Resources messageResources = messageContext.getResources();
                            if (messageResources != null) {
                                message = messageResources.getString(R.string.text_permission_denied_call_phone);
                            }
                        }
                        DialogsHolder.instance.showWarningDialog(title, message, nuestraAsesoriaFragment.getContext(), activity);
                    }
                }
                break;
            case 5:
                SolicitudesTramitesFragment solicitudesTramitesFragment = (SolicitudesTramitesFragment) target;
                Fragment authorizationFragment = new AuthorizationFragment();

                // The parent manager is used, so the new fragment replaces this screen inside the
                // container that holds it, not one nested within it.
                FragmentManager fragmentManager = solicitudesTramitesFragment.getParentFragmentManager();

                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, authorizationFragment);
                // addToBackStack is not called, so this transaction is not recorded on the back
                // stack.
                fragmentTransaction.commit();
                break;

            default:
                MisAportesAcreditadosFragment misAportesAcreditadosFragment = (MisAportesAcreditadosFragment) target;

                // The user type is trimmed before matching, so stray spaces, as in " A,P ", still
                // match the combined cases below.
                String userType = StringsKt.trim(SessionState.personData.getUserType()).toString();

                // Each combined value lists two types, in either order; any other value, including
                // a single type, continues to the PDF path.
                switch (userType) {
                    // Mixed user types get the "information not found" dialog
                    case "NA,P":
                    case "P,NA":
                    case "A,P":
                    case "P,A":
                        ServiceUtils.helpers.showMessageDialog(
                                misAportesAcreditadosFragment.requireContext().getResources().getString(R.string.title_lo_sentimos),
                                misAportesAcreditadosFragment.requireContext().getResources().getString(R.string.text_aportes_acreditados_no_se_encontro_la_informacion),
                                misAportesAcreditadosFragment.requireContext().getResources().getString(R.string.text_dialog_aceptar),
                                misAportesAcreditadosFragment.requireContext(),
                                misAportesAcreditadosFragment.requireActivity());
                        break;

                    default:
                        // The PDF path runs only when storage permission is already held; without
                        // it, a warning dialog is shown if an activity is attached.
                        if (DialogsHolder.instance.hasStoragePermissions(misAportesAcreditadosFragment.requireContext())) {
                            // An empty summary means no summary text is ready: the PDF is
                            // requested through the repository if no cached result exists, or a
                            // background thread runs the load if one does.
                            if ("".equals(SessionState.aportesSummary)) {
                                if (SessionState.cachedResult == null) {

                                    misAportesAcreditadosFragment.misAportesDeclaradosViewModel.repository.getValue()
                                            .requestPdf(misAportesAcreditadosFragment.requireContext(), misAportesAcreditadosFragment.requireActivity(), misAportesAcreditadosFragment.buildAportesRequest(),
                                                    misAportesAcreditadosFragment);
                                } else {
                                    // The load runs on a new thread, so the caller's thread is not
                                    // blocked while it works.
                                    Thread thread = new Thread(new LoadResultRunnable(misAportesAcreditadosFragment, SessionState.aportesSummary, 1));
                                    thread.start();
                                }
                            } else {
                                // A non-empty summary is loaded straight away on the click thread.
                                misAportesAcreditadosFragment.loadResult(SessionState.aportesSummary);
                            }
                        } else {
                            androidx.fragment.app.FragmentActivity activity = misAportesAcreditadosFragment.getActivity();
                            if (activity != null) {
                                String title;
                                Context context = misAportesAcreditadosFragment.getContext();
                                Resources resources;
                                if (context != null && (resources = context.getResources()) != null) {
                                    title = resources.getString(R.string.title_permission);
                                } else {
                                    title = null;
                                }
                                String message = null;
                                Context messageContext = misAportesAcreditadosFragment.getContext();
                                if (messageContext != null) {
                                    Resources messageResources = messageContext.getResources();
                                    if (messageResources != null) {
                                        message = messageResources.getString(R.string.text_permission_denied_write_external_storage);
                                    }
                                }
                                DialogsHolder.instance.showWarningDialog(title, message, misAportesAcreditadosFragment.getContext(), activity);
                            }
                        }
                        break;
                }
                break;
        }
    }
}
