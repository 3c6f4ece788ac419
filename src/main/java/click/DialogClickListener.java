package click;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.b1_2;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import app.dialogs.ServiceUtils;

import intrinsics.KotlinIntrinsics;

import util.ListUtils;

import app.picker.DocumentTypePickerDialog;
import session.SessionState;
import app.ui.listeners.SedesMapFragment;
import tasks.Disposable;
import viewmodel.MapViewModel;
import app.resoluciones.MisResolucionesFragment;
import app.aportes.ui.CalnoDexFragment;

// Click listener shared by several screens; kind selects the handler to run on target.
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Values 0..4 select a case. Any other value falls to the default case, which expects a
     * CalnoDexFragment.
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
                    ArrayList list;
                    // Falls back to DNI when no document types have been loaded
                    if (SessionState.documentTypes.size() == 0) {
                        list = ListUtils.toArrayList(new CommonData[]{new CommonData("23", "DNI")});
                    } else {
                        list = SessionState.documentTypes;
                    }
                    DocumentTypePickerDialog picker = new DocumentTypePickerDialog(list);
                    picker.q0(new Bundle());
                    picker.listener = activity;
                    picker.x0();
                    picker.y0(activity.q(), "");
                    return;
                }
            case 1:
                {
                    ActualizarDatosFragment fragment = (ActualizarDatosFragment) target;
                    ServiceUtils.Companion utils = ServiceUtils.companion;
                    Context context = fragment.v();
                    String string;
                    Resources resources;
                    // Title and message are looked up separately. Either is null when the fragment
                    // has no context or resources, and showConfirmDialog then receives null.
                    if (context != null && (resources = context.getResources()) != null) {
                        string = resources.getString(R.string.title_actualizar_datos);
                    } else {
                        string = null;
                    }
                    String message = null;
                    Context context1 = fragment.v();
                    if (context1 != null) {
                        Resources resources1 = context1.getResources();
                        if (resources1 != null) {
                            message = resources1.getString(R.string.text_actualizar_datos_message);
                        }
                    }
                    utils.showConfirmDialog(string, message, fragment.v(), fragment.l0(), fragment, 1);
                    return;
                }
            case 2:
                {
                    // Shows tvAutoservicio and schedules a task on the same view to run 1000 ms
                    // later.
                    SedesMapFragment fragment = (SedesMapFragment) target;
                    ((AppCompatTextView) fragment.findCachedView(R.id.tvAutoservicio)).setVisibility(0);
                    ((AppCompatTextView) fragment.findCachedView(R.id.tvAutoservicio)).postDelayed(new b1_2(fragment, 2), 1000L);
                    // Disposes the previous request, if any, before a new one starts.
                    Disposable disposable = fragment.disposable;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    MapViewModel mapViewModel = fragment.mapViewModel;
                    if (mapViewModel == null) {
                        // throw null is reached only if throwUninitialized returns, and then
                        // raises NullPointerException.
                        KotlinIntrinsics.throwUninitialized("mapViewModel");
                        throw null;
                    }
                    // The selected province and the value 2 form the request, which needs the
                    // mapViewModel checked above.
                    mapViewModel.requestSedes(fragment.l0(), new SedeOnpRequest(fragment.getSelectedProvince(), 2));
                    return;
                }
            case 3:
                {
                    MenuFragment fragment = (MenuFragment) target;
                    ServiceUtils.Companion utils = ServiceUtils.companion;
                    Context context = fragment.v();
                    String string;
                    Resources resources;
                    // Same lookup as the update-data case: a missing context or missing resources
                    // leaves the title or the message null.
                    if (context != null && (resources = context.getResources()) != null) {
                        string = resources.getString(R.string.title_cerrar_sesion);
                    } else {
                        string = null;
                    }
                    String message = null;
                    Context context1 = fragment.v();
                    if (context1 != null) {
                        Resources resources1 = context1.getResources();
                        if (resources1 != null) {
                            message = resources1.getString(R.string.text_cerrar_sesion);
                        }
                    }
                    utils.showLogoutDialog(string, message, fragment.v(), fragment.s());
                    return;
                }
            case 4:
                {
                    SolicitudesTramitesFragment fragment = (SolicitudesTramitesFragment) target;
                    MisResolucionesFragment nextFragment = new MisResolucionesFragment();
                    FragmentManager fragmentManager = fragment.L;
                    // Fails fast if the fragment's L field is unset, before any transaction is
                    // built.
                    KotlinIntrinsics.checkNotNull(fragmentManager);
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(R.id.container, nextFragment);
                    transaction.d();
                    return;
                }
            default:
                {
                    CalnoDexFragment fragment = (CalnoDexFragment) target;
                    SolicitudesTramitesFragment nextFragment = new SolicitudesTramitesFragment();
                    // The manager comes from z() here rather than from the L field used in the
                    // other cases.
                    FragmentManager fragmentManager = fragment.z();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(R.id.container, nextFragment);
                    transaction.d();
                    return;
                }
        }
    }

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
