/*
 * UI-thread step of the progress display: it shows step + 1 as a percentage and stores that value
 * in the fragment's progress field.
 */
package app.aportes.ui;

import androidx.appcompat.widget.AppCompatTextView;

import pe.gob.selbenix.servicio.R;

public final class ProgressUpdate implements Runnable {
    public final MisAportesAcreditadosFragment fragment;
    public final int step;

    public ProgressUpdate(MisAportesAcreditadosFragment fragment, int step) {
        super();
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public final void run() {
        MisAportesAcreditadosFragment fragment = this.fragment;
        int step = this.step;
        if (((AppCompatTextView) fragment.findViewCached(R.id.tvPorcentaje)) != null) {
            ((AppCompatTextView) fragment.findViewCached(R.id.tvPorcentaje)).setText((step + 1) + "%");
            fragment.progress = step + 1;
            // Example: step 79 shows "80%" but stores 81. This check sits inside the null test, so
            // nothing changes when the text view is gone.
            if (fragment.progress == 80) {
                fragment.progress = fragment.progress + 1;
            }
        }

    }
}
