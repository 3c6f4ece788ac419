/*
 * Another kind-and-target click listener. Each click casts the stored target to the type its kind
 * expects and runs one action: dismissing a dialog, opening a district or regime picker wired back
 * to the fragment, logging an analytics event and opening an external page, swapping the container
 * fragment, or delivering the credited-contributions PDF. The final branch reads shared session
 * state to pick one of three PDF paths: show a file already on hand, ask the repository to produce
 * one, or download from a stored URL. A target whose type does not match its kind fails with a
 * ClassCastException on click.
 */
package app.dialogs;

import android.app.AlertDialog;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.List;
import java.util.Objects;

import viewmodel.ReceiptsViewModel;
import viewmodel.DeclaredContributionsViewModel;
import actualizardatos.repository.AportesAcreditadosContract;
import session.SessionState;
import kotlin.jvm.internal.Intrinsics;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.picker.CommonDataPickerDialog;
import app.picker.RegimenPickerDialog;
import app.ui.listeners.AfiliadoInfoFragment;
import app.ui.listeners.SedesMapFragment;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

public final class LinkClickListener implements View.OnClickListener {
    // Selects which click action runs; target is the object that action works on.
    public final int kind;
    public final Object target;

    public LinkClickListener(Object target, int kind) {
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
                SedesMapFragment sm = (SedesMapFragment) target;
                // Same picker flow as the department picker, but over the fragment's district
                // list; the fragment receives the selection as listener.
                CommonDataPickerDialog picker = new CommonDataPickerDialog(sm.distritoItems, "Distrito");
                picker.listener = sm;
                picker.setCancelable(false);
                picker.show(sm.requireActivity().getSupportFragmentManager(), "");
                break;

            case 2:
                AfiliadoInfoFragment af = (AfiliadoInfoFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_mas_informacion_quiero_mi_clave_virtual",
                        "URL Quiero mi clave virtual",
                        "url_mas_informacion_quiero_mi_clave_virtual");
                ServiceUtils.helpers.openUrl(af.requireActivity(),
                        "https://tuclavevirtual.selbenix.gob.pe/#/clave-virtual/identificacion");
                break;

            case 3:
                MenuFragment menu = (MenuFragment) target;
                NuestraAsesoriaFragment next = new NuestraAsesoriaFragment();
                FragmentManager fm = menu.getParentFragmentManager();
                Objects.requireNonNull(fm);
                FragmentTransaction tx = fm.beginTransaction();
                tx.replace(R.id.container, next);
                tx.commit();
                break;

            case 4:
                MisConstanciasPagoFragment mc = (MisConstanciasPagoFragment) target;
                ReceiptsViewModel vm = mc.misConstanciasPagoViewModel;
                // The view model is a late-initialized property; if it is unset, this throws
                // before any picker is built.
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("misConstanciasPagoViewModel");
                    throw null;
                }
                // The regimes must already be loaded: if getRegimenes() currently holds no value,
                // requireNonNull throws and no picker opens.
                Object status = vm.getRegimenes().getValue();
                Objects.requireNonNull(status);
                // toList copies the collection, so the dialog receives a snapshot and later
                // changes to the source do not reach an open picker.
                List regimenes = CollectionsKt.toList((Iterable) status);

                RegimenPickerDialog dialog = new RegimenPickerDialog(regimenes);
                dialog.setArguments(new Bundle());
                dialog.listener = mc;
                dialog.setCancelable(false);
                // The dialog is shown with an empty tag and, being non-cancelable, closes only
                // through its own handling.
                dialog.show(mc.requireActivity().getSupportFragmentManager(), "");
                break;

            case 5:
                NuestraAsesoriaFragment na = (NuestraAsesoriaFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_puntos_de_atencion",
                        "URL Puntos de atenci\u00f3n",
                        "url_puntos_de_atencion");
                ServiceUtils.helpers.openUrl(na.getActivity(),
                        "https://onpvirtual.pe/assets/recursos/asesoramos/ONP_OV_Canales_atencion_alternativo.pdf");
                break;

            case 6:
                SolicitudesTramitesFragment st = (SolicitudesTramitesFragment) target;
                ServiceUtils.helpers.logAnalyticsEvent(
                        "u_quiero_presentar_una_disconformidad",
                        "URL Quiero presentar una disconformidad",
                        "url_quiero_presentar_una_disconformidad");
                ServiceUtils.helpers.openUrl(st.getActivity(),
                        "https://tuzonasegura.selbenix.gob.pe/Formulario/#/app/disconformidad");
                break;

            default:
                MisAportesAcreditadosFragment ma = (MisAportesAcreditadosFragment) target;
                // Three-way choice on session state: a stored file takes priority; if there is
                // none, a null or empty content string triggers a new PDF request; otherwise that
                // string is used as the download URL.
                if (SessionState.pdfFile != null) {
                    ServiceUtils.Helpers helpers = ServiceUtils.helpers;
                    String downloadTitle = ma.requireContext().getResources()
                            .getString(R.string.title_mis_aportes_acreditados);
                    String downloadText = ma.requireContext().getResources()
                            .getString(R.string.text_descarga_documento_mis_aportes_acreditados);
                    Context ctx = ma.requireContext();
                    FragmentActivity activity = ma.requireActivity();
                    File pdfFile = SessionState.pdfFile;
                    // The shared field is read a second time here, so requireNonNull throws if it
                    // became null after the check above.
                    Objects.requireNonNull(pdfFile);
                    helpers.showDownloadDialog(downloadTitle, downloadText, ctx, activity, pdfFile);
                } else {
                    String pdfUrl = SessionState.contenido;
                    // Worked cases: null gives true, "" gives true, and any other string, even one
                    // of only spaces, gives false and goes to the download path.
                    boolean isEmptyOrNull = (pdfUrl == null) ? true : Objects.equals(pdfUrl, "");
                    if (isEmptyOrNull) {
                        DeclaredContributionsViewModel vm1 = ma.misAportesDeclaradosViewModel;
                        if (vm1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("misAportesDeclaradosViewModel");
                            throw null;
                        }
                        ((AportesAcreditadosContract) vm1.repository.getValue()).requestPdf(ma.requireContext(), ma.requireActivity(), ma.buildAportesRequest(), ma);
                    } else {
                        DeclaredContributionsViewModel vm2 = ma.misAportesDeclaradosViewModel;
                        if (vm2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("misAportesDeclaradosViewModel");
                            throw null;
                        }
                        // The content string is read again from session state, and
                        // checkNotNullParameter throws if it is null at this point.
                        String url = SessionState.contenido;
                        Context ctx = ma.requireContext();
                        FragmentActivity activity = ma.requireActivity();
                        Intrinsics.checkNotNullParameter(url, "url");
                        kotlin.Lazy<AportesAcreditadosContract> repository = vm2.repository;
                        Objects.requireNonNull(repository);
                        ((AportesAcreditadosContract) repository.getValue()).downloadPdf(url, ctx, activity);
                    }
                }
                break;
        }
    }
}
