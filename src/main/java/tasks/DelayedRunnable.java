package tasks;

import android.view.View;

import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.R;

/** Hides a map filter's label again: kind 2 the service centres' label, any other the self-service one. */
public final class DelayedRunnable implements Runnable {
    public final SedesMapFragment fragment;
    public final int kind;

    public DelayedRunnable(SedesMapFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        View label = fragment.findCachedView(kind == 2 ? R.id.tvCentroDeAtencion : R.id.tvAutoservicio);
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }
}
