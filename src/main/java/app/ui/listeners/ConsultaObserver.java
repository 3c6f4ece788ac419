/*
 * One Observer class serving three screens, chosen by kind. target is cast to the screen type that
 * kind implies, so a mismatched pair fails with a ClassCastException on the first change. Kind 0
 * and the default branch copy the new list into a field of the screen. Kind 1 toggles the loading
 * view and, while loading, makes the activity's window ignore touches.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import app.aportes.ui.CalnoDexFragment;
import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.CommonData;
import pe.gob.selbenix.servicio.io.model.response.prestamos.CooperativaData;

/**
 * Kind 0 keeps the map's provinces for the province picker, kind 1 shows the affiliation check's
 * loading overlay while its query runs, and any other kind keeps the financial entities for the
 * entity picker.
 */
public final class ConsultaObserver implements Observer<Object> {
    /**
     * Must be a SedesMapFragment for kind 0, a CalnoDexFragment for kind 1 and an
     * AuthorizationFragment for any other kind.
     */
    public final Object target;
    public final int kind;

    public ConsultaObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ((SedesMapFragment) target).provinciaItems = new ArrayList<>((List<CommonData>) value);
                break;
            case 1: {
                CalnoDexFragment fragment = (CalnoDexFragment) target;
                Boolean loading = (Boolean) value;
                // A null value changes nothing: the loading view and the touch flag keep their
                // current state.
                if (loading != null) {
                    fragment.findViewCached(R.id.clCargandoCalnoDex).setVisibility(loading ? View.VISIBLE : View.GONE);
                    if (loading) {
                        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until it is
                        // cleared, so every true must be followed by a false or the screen stays
                        // unresponsive.
                        fragment.requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    } else {
                        fragment.requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                }
                break;
            }
            default:
                ((AuthorizationFragment) target).cooperativaList = new ArrayList<>((List<CooperativaData>) value);
                break;
        }
    }
}
