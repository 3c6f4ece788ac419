/*
 * Shows a screen where the signed-in person can update their email and mobile number. Once the
 * view exists, it logs an analytics event, gets the view model and fills both fields from the
 * session's person data. It then observes the repository's status LiveData and hands this fragment
 * to the listeners on the cancel and save buttons. View lookups go through a per-fragment cache
 * that is emptied in onDestroyView, so lookups only work between onViewCreated and onDestroyView.
 */
package pe.gob.selbenix.servicio.view.ui.fragments;

import viewmodel.ActualizarDatosViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.text.StringsKt;

import actualizardatos.repository.ContactDataUpdater;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.dialogs.ActionClickListener;
import app.dialogs.ServiceUtils;

import app.ui.listeners.FragmentObserver;

import click.DialogClickListener;

import pe.gob.selbenix.servicio.R;

import session.SessionState;


import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActualizarDatosFragment extends Fragment {
    public static final int DEFAULT_VALUE;
    public ActualizarDatosViewModel viewModel;
    /**
     * Maps a view id to its View; it is filled lazily by findViewCached and cleared in
     * onDestroyView so views from a destroyed layout are not reused.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Returns the cached view for id i, or else searches the current root view and caches a
     * non-null hit; misses are not cached, and the result is null before the view exists or when
     * the id is absent.
     */
    public final View findViewCached(int i) {
        View root;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (root = getView()) != null && (view = root.findViewById(i)) != null) {
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_actualizar_datos, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ServiceUtils.helpers.logAnalyticsEvent("actualizar_mis_datos", "Pantalla Actualizar mis datos", "pantalla_actualizar_mis_datos");
        this.viewModel = (ActualizarDatosViewModel) new ViewModelProvider(this).get(ActualizarDatosViewModel.class);
        // Must run after the view exists, because findViewCached returns null before getView is
        // set and setText would then fail.
        fillContactFields();
        ActualizarDatosViewModel actualizarDatosViewModel = this.viewModel;
        if (actualizarDatosViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("actualizarDatosViewModel");
            throw null;
        }
        ((ContactDataUpdater) actualizarDatosViewModel.repositoryHolder.getValue()).getStatus().observe(getViewLifecycleOwner(), new FragmentObserver(this, 0));
        ((AppCompatButton) findViewCached(R.id.btCancelarActualizarDatos)).setOnClickListener(new ActionClickListener(this, 2));
        ((AppCompatButton) findViewCached(R.id.btGuardarActualizarDatos)).setOnClickListener(new DialogClickListener(this, 1));
    }

    public final void fillContactFields() {
        TextView emailView = (AppCompatEditText) findViewCached(R.id.etCorreo);
        String email = SessionState.personData.getEmail();
        // Leading and trailing whitespace is trimmed; a null email leaves the field empty.
        emailView.setText(email == null ? null : StringsKt.trim(email).toString());
        TextView phoneView = (AppCompatEditText) findViewCached(R.id.etCelular);
        String phone = SessionState.personData.getPhone();
        phoneView.setText(phone != null ? StringsKt.trim(phone).toString() : null);
    }

    /**
     * Shows message under the screen title with a single accept button; it requires an attached
     * fragment, since requireContext and requireActivity throw otherwise.
     */
    public final void showDialog(String message) {
        ServiceUtils.Helpers helpers = ServiceUtils.helpers;
        String title = requireContext().getResources().getString(R.string.title_actualizar_datos);
        String accept = requireContext().getResources().getString(R.string.text_dialog_aceptar);
        helpers.showMessageDialog(title, message, accept, requireContext(), requireActivity());
    }

}
