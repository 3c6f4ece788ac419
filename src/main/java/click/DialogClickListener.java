/*
 * Runs one of six click actions, chosen by kind, on the target object. The actions are: a
 * document-type picker on LoginActivity, the update-data or sign-out dialogs built from string
 * resources, a sedes reload on SedesMapFragment, or replacing R.id.container with a new fragment.
 * Each case casts target to its own type, so the caller must pair kind and target; a mismatch
 * throws ClassCastException on click. Cases 1 and 3 read their title and message the same way, and
 * both become null when the fragment has no context.
 */
package click;

import android.content.Context;
import kotlin.collections.CollectionsKt;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import java.util.ArrayList;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.request.SedeOnpRequest;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

import app.dialogs.ServiceUtils;

import kotlin.jvm.internal.Intrinsics;


import app.picker.DocumentTypePickerDialog;
import session.SessionState;
import app.ui.listeners.SedesMapFragment;
import com.google.android.gms.maps.GoogleMap;
import tasks.DelayedRunnable;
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
    /**
     * Its type is fixed by kind: LoginActivity for 0, ActualizarDatosFragment for 1,
     * SedesMapFragment for 2, MenuFragment for 3 and SolicitudesTramitesFragment for 4.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    LoginActivity activity = (LoginActivity) target;
                    ArrayList list;
                    // Falls back to DNI when no document types have been loaded
                    if (SessionState.documentTypes.size() == 0) {
                        // The fallback list is built fresh here and is not stored in SessionState,
                        // so it is rebuilt on every click while the shared list stays empty.
                        list = CollectionsKt.arrayListOf(new CommonData("23", "DNI"));
                    } else {
                        list = SessionState.documentTypes;
                    }
                    DocumentTypePickerDialog picker = new DocumentTypePickerDialog(list);
                    picker.setArguments(new Bundle());
                    // The activity receives the chosen type. setCancelable(false) keeps a back
                    // press or a touch outside the dialog from dismissing the picker.
                    picker.listener = activity;
                    picker.setCancelable(false);
                    picker.show(activity.getSupportFragmentManager(), "");
                    return;
                }
            case 1:
                {
                    ActualizarDatosFragment fragment = (ActualizarDatosFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    Context context = fragment.getContext();
                    String string;
                    Resources resources;
                    // When the fragment is detached, getContext returns null, so title and message
                    // stay null and are passed on as null.
                    if (context != null && (resources = context.getResources()) != null) {
                        string = resources.getString(R.string.title_actualizar_datos);
                    } else {
                        string = null;
                    }
                    String message = null;
                    Context context1 = fragment.getContext();
                    if (context1 != null) {
                        Resources resources1 = context1.getResources();
                        if (resources1 != null) {
                            message = resources1.getString(R.string.text_actualizar_datos_message);
                        }
                    }
                    // Unlike case 3, this call uses requireActivity, which throws
                    // IllegalStateException if the fragment is detached. It also passes the
                    // fragment itself and the value 1.
                    utils.showSessionOutDialog(string, message, fragment.getContext(), fragment.requireActivity(), fragment, 1);
                    return;
                }
            case 2:
                {
                    SedesMapFragment fragment = (SedesMapFragment) target;
                    // The tvAutoservicio view is shown first, and a DelayedRunnable built with the
                    // fragment and 3 is posted to run 1000 ms later on that view's message queue.
                    fragment.findCachedView(R.id.tvAutoservicio).setVisibility(View.VISIBLE);
                    ((AppCompatTextView) fragment.findCachedView(R.id.tvAutoservicio)).postDelayed(new DelayedRunnable(fragment, 3), 1000L);
                    // Clears the map's markers, if any, before a new request starts.
                    GoogleMap googleMap = fragment.googleMap;
                    if (googleMap != null) {
                        googleMap.clear();
                    }
                    MapViewModel mapViewModel = fragment.mapViewModel;
                    // mapViewModel is a late-initialized property. Reaching this line before it is
                    // set throws UninitializedPropertyAccessException, so the throw null that
                    // follows is never reached.
                    if (mapViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapViewModel");
                        throw null;
                    }
                    // The selected id and the value 2 form the request, which needs the
                    // mapViewModel checked above.
                    mapViewModel.loadSedes(fragment.requireActivity(), new SedeOnpRequest(fragment.getSelectedId(), 2));
                    return;
                }
            case 3:
                {
                    MenuFragment fragment = (MenuFragment) target;
                    ServiceUtils.Helpers utils = ServiceUtils.helpers;
                    Context context = fragment.getContext();
                    String string;
                    Resources resources;
                    if (context != null && (resources = context.getResources()) != null) {
                        string = resources.getString(R.string.title_cerrar_sesion);
                    } else {
                        string = null;
                    }
                    String message = null;
                    Context context1 = fragment.getContext();
                    if (context1 != null) {
                        Resources resources1 = context1.getResources();
                        if (resources1 != null) {
                            message = resources1.getString(R.string.text_cerrar_sesion);
                        }
                    }
                    utils.showSessionExpiredDialog(string, message, fragment.getContext(), fragment.getActivity());
                    return;
                }
            case 4:
                {
                    SolicitudesTramitesFragment fragment = (SolicitudesTramitesFragment) target;
                    MisResolucionesFragment nextFragment = new MisResolucionesFragment();
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // Throws NullPointerException if the manager is null, before any transaction
                    // begins.
                    Objects.requireNonNull(fragmentManager);
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, nextFragment);
                    transaction.commit();
                    return;
                }
            default:
                {
                    // The new SolicitudesTramitesFragment replaces the container content, and the
                    // transaction is not added to the back stack.
                    CalnoDexFragment fragment = (CalnoDexFragment) target;
                    SolicitudesTramitesFragment nextFragment = new SolicitudesTramitesFragment();
                    // The manager comes from getParentFragmentManager() here rather than from the L field used in the
                    // other cases.
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.container, nextFragment);
                    transaction.commit();
                    return;
                }
        }
    }

    /**
     * The arguments come in the order target, then kind.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
