package actualizardatos.repository;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.listeners.SedesMapFragment;

import pe.gob.selbenix.servicio.R;

/**
 * Kind 0 hides loading on a MapRepositoryImpl. Other kinds treat target as a SedesMapFragment.
 * A target that does not match its kind fails with ClassCastException.
 */
@SuppressWarnings("unused")
public final class HidePuntoAtencionTask implements Runnable {

    public final int kind;
    public final Object target;

    public HidePuntoAtencionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            MapRepositoryImpl repo = (MapRepositoryImpl) this.target;
            repo.hideLoading();
            break;
        }
        default: {
            // Visibility 8 is View.GONE, so the service point label also gives up its layout
            // space.
            SedesMapFragment fragment = (SedesMapFragment) this.target;
            fragment.findCachedView(R.id.tvPuntoDeAtencion).setVisibility(View.GONE);
            break;
        }
        }
    }
}
