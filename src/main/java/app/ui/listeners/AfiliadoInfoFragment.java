package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialogs.LinkClickListener;
import app.dialogs.MainNavClickListener;
import app.dialogs.MenuClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;
import click.ActionClickListener;
import click.CooperativaClickListener;
import click.NavigationClickListener;
import pe.gob.selbenix.servicio.R;

/**
 * "Más información": links to the office's services for affiliates and pensioners. Built with true
 * inside the main screen, where the visit is logged; with false on the login screen's own
 * activity, which the close button finishes.
 */
public final class AfiliadoInfoFragment extends Fragment {
    public final boolean trackScreen;

    public AfiliadoInfoFragment(boolean trackScreen) {
        this.trackScreen = trackScreen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_afiliado_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (trackScreen) {
            ServiceUtils.helpers.logAnalyticsEvent("mas_informacion", "Pantalla Más información", "pantalla_mas_informacion");
        }
        view.findViewById(R.id.clQuieroMiPension).setOnClickListener(new NavigationClickListener(this, 1));
        view.findViewById(R.id.clPensionProporcional).setOnClickListener(new CooperativaClickListener(this, 1));
        view.findViewById(R.id.clClaveVirtual).setOnClickListener(new LinkClickListener(this, 2));
        view.findViewById(R.id.clAfiliarmeFacultativamente).setOnClickListener(new MainNavClickListener(this, 3));
        view.findViewById(R.id.clCronogramaPagos).setOnClickListener(new MenuItemClickListener(this, 3));
        view.findViewById(R.id.clOtrasAtenciones).setOnClickListener(new ActionClickListener(this, 2));
        // Closing leaves the activity, so only the login screen's own activity offers it.
        view.findViewById(R.id.btCerrar).setVisibility(trackScreen ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.btCerrar).setOnClickListener(new MenuClickListener(this, 2));
    }
}
