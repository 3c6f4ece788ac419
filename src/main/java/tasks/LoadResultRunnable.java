/*
 * Posts the summary text to the contributions fragment. On the UI thread it sets the repository
 * status, switches the fragment to its contributions view, fills in and shows the total, and shows
 * clAportesDeclarados while hiding clConocerAportesEnLaOnp.
 */
package tasks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import actualizardatos.repository.AportesAcreditadosContract;
import app.aportes.ui.MisAportesAcreditadosFragment;
import pe.gob.selbenix.servicio.R;

/**
 * Shows the contributions' summary: ends the progress overlay and shows the summary panel with
 * the total. Runs on its own thread, so the views change on the UI thread.
 */
public final class LoadResultRunnable implements Runnable {
    public final MisAportesAcreditadosFragment fragment;
    public final String resultado;
    public final int kind;

    public LoadResultRunnable(MisAportesAcreditadosFragment fragment, String resultado, int kind) {
        this.fragment = fragment;
        this.resultado = resultado;
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the result is dropped and
        // nothing is posted.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            // Checked again inside the posted block because the view can be destroyed between
            // posting and running; in that case the update does nothing.
            if (fragment.getView() == null) {
                return;
            }
            ((AportesAcreditadosContract) fragment.misAportesDeclaradosViewModel.repository.getValue()).setStatus(0);
            fragment.showAportesAcreditados();
            AppCompatTextView total = (AppCompatTextView) fragment.findViewCached(R.id.tvTotalAportesDeclarados);
            total.setText(resultado);
            total.setVisibility(View.VISIBLE);
            fragment.findViewCached(R.id.clAportesDeclarados).setVisibility(View.VISIBLE);
            fragment.findViewCached(R.id.clConocerAportesEnLaOnp).setVisibility(View.GONE);
        });
    }
}
