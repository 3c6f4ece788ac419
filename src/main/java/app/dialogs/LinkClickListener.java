package app.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.List;
import java.util.Objects;

import viewmodel.ReceiptsViewModel;
import data.DownloadRepository;
import contributions.DeclaredContributionsViewModel;
import collections.CollectionUtils;
import actualizardatos.repository.AportesAcreditadosContract;
import session.SessionState;
import runtime.KotlinIntrinsics;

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

/**
 * Same dispatch scheme as the other click listeners; the default branch handles every kind other
 * than 0 to 6 and expects MisAportesAcreditadosFragment.
 */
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
                KotlinIntrinsics.requireParam(sm, "this$0");
                // Same as the department picker, but fed from distritoItems.
                CommonDataPickerDialog picker = new CommonDataPickerDialog(sm.distritoItems, "Distrito");
                picker.listener = sm;
                picker.x0();
                picker.y0(sm.l0().getSupportFragmentManager(), "");
                break;

            case 2:
                AfiliadoInfoFragment af = (AfiliadoInfoFragment) target;
                KotlinIntrinsics.requireParam(af, "this$0");
                AnalyticsTracker.instance.logAnalyticsEvent(
                        "u_mas_informacion_quiero_mi_clave_virtual",
                        "URL Quiero mi clave virtual",
                        "url_mas_informacion_quiero_mi_clave_virtual");
                AnalyticsTracker.instance.openUrl(af.l0(),
                        "https://tuclavevirtual.selbenix.gob.pe/#/clave-virtual/identificacion");
                break;

            case 3:
                MenuFragment menu = (MenuFragment) target;
                KotlinIntrinsics.requireParam(menu, "this$0");
                NuestraAsesoriaFragment next = new NuestraAsesoriaFragment();
                // The fragment manager must be non-null at click time; the check below stops the
                // click before any transaction is built.
                FragmentManager fm1 = menu.L;
                KotlinIntrinsics.requireNotNull(fm1);
                BackStackRecord tx1 = new BackStackRecord(fm1);
                tx1.f(R.id.container, next);
                tx1.d();
                break;

            case 4:
                MisConstanciasPagoFragment mc = (MisConstanciasPagoFragment) target;
                KotlinIntrinsics.requireParam(mc, "this$0");
                ReceiptsViewModel vm = mc.misConstanciasPagoViewModel;
                // An unset view model aborts the click; the throw that follows keeps vm from being
                // used while null.
                if (vm == null) {
                    KotlinIntrinsics.throwUninit("misConstanciasPagoViewModel");
                    throw null;
                }
                Object status = vm.getRegimenes().d();
                KotlinIntrinsics.requireNotNull(status);
                // The regimes result must be an Iterable, or the cast fails; the list passed to
                // the dialog is built from it.
                List regimenes = CollectionUtils.toList((Iterable) status);

                RegimenPickerDialog dialog = new RegimenPickerDialog(regimenes);
                dialog.q0(new Bundle());
                // The dialog reports the chosen regime back to the same fragment.
                dialog.listener = mc;
                dialog.x0();
                dialog.y0(mc.l0().getSupportFragmentManager(), "");
                break;

            case 5:
                NuestraAsesoriaFragment na = (NuestraAsesoriaFragment) target;
                KotlinIntrinsics.requireParam(na, "this$0");
                // Logged before the link opens so the event is recorded even if opening fails.
                AnalyticsTracker.instance.logAnalyticsEvent(
                        "u_puntos_de_atencion",
                        "URL Puntos de atenci\u00f3n",
                        "url_puntos_de_atencion");
                AnalyticsTracker.instance.openUrl(na.s(),
                        "https://onpvirtual.pe/assets/recursos/asesoramos/ONP_OV_Canales_atencion_alternativo.pdf");
                break;

            case 6:
                SolicitudesTramitesFragment st = (SolicitudesTramitesFragment) target;
                KotlinIntrinsics.requireParam(st, "this$0");
                AnalyticsTracker.instance.logAnalyticsEvent(
                        "u_quiero_presentar_una_disconformidad",
                        "URL Quiero presentar una disconformidad",
                        "url_quiero_presentar_una_disconformidad");
                AnalyticsTracker.instance.openUrl(st.s(),
                        "https://tuzonasegura.selbenix.gob.pe/Formulario/#/app/disconformidad");
                break;

            default:
                MisAportesAcreditadosFragment ma = (MisAportesAcreditadosFragment) target;
                KotlinIntrinsics.requireParam(ma, "this$0");
                // Three paths in order: a stored PDF file is offered at once, no URL asks the view
                // model for the PDF, and a stored URL is downloaded directly.
                if (SessionState.pdfFile != null) {
                    AnalyticsTracker.DialogPresenter dialogPresenter = AnalyticsTracker.instance;
                    String downloadTitle = ma.requireContext().getResources()
                            .getString(R.string.title_mis_aportes_acreditados);
                    String downloadText = ma.requireContext().getResources()
                            .getString(R.string.text_descarga_documento_mis_aportes_acreditados);
                    Context ctx = ma.requireContext();
                    FragmentActivity activity = ma.l0();
                    // The field is read again here, and the check below confirms it is still set
                    // before it is handed to the dialog.
                    File pdfFile = SessionState.pdfFile;
                    KotlinIntrinsics.requireNotNull(pdfFile);
                    dialogPresenter.showDownloadDialog(downloadTitle, downloadText, ctx, activity, pdfFile);
                } else {
                    String pdfUrl = SessionState.pdfUrl;
                    // A null URL and an empty URL both count as having no URL yet, so both lead to
                    // a new PDF request.
                    boolean isEmptyOrNull = (pdfUrl == null) ? true : KotlinIntrinsics.areEqual(pdfUrl, "");
                    if (isEmptyOrNull) {
                        DeclaredContributionsViewModel vm1 = ma.viewModel;
                        if (vm1 == null) {
                            KotlinIntrinsics.throwUninit("misAportesDeclaradosViewModel");
                            throw null;
                        }
                        // The fragment is passed as the last argument next to its own request
                        // data.
                        vm1.requestPdf(ma.requireContext(), ma.l0(), ma.buildAportesRequest(), ma);
                    } else {
                        DeclaredContributionsViewModel vm2 = ma.viewModel;
                        if (vm2 == null) {
                            KotlinIntrinsics.throwUninit("misAportesDeclaradosViewModel");
                            throw null;
                        }
                        String url = SessionState.pdfUrl;
                        Context ctx = ma.requireContext();
                        FragmentActivity activity = ma.l0();
                        // The URL is read from the session again and checked here, apart from the
                        // read used in the test above.
                        KotlinIntrinsics.requireParam(url, "url");
                        DownloadRepository repository = vm2.repository;
                        // The repository must be present; a null one throws NullPointerException
                        // before any download starts.
                        Objects.requireNonNull(repository);
                        ((AportesAcreditadosContract) repository.source).downloadDocument(url, ctx, activity);
                    }
                }
                break;
        }
    }
}
