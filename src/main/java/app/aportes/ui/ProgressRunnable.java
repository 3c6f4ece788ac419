/*
 * Background loop behind the fragment's percentage display: for each value from start up to end -
 * 1 it posts a ProgressUpdate to the UI thread and then sleeps.
 */
package app.aportes.ui;

import android.app.Activity;

public final class ProgressRunnable implements Runnable {
    public final int start;
    public final int end;
    public final MisAportesAcreditadosFragment fragment;

    public ProgressRunnable(int start, int end, MisAportesAcreditadosFragment fragment) {
        super();
        this.start = start;
        this.end = end;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int start = this.start;
        int end = this.end;
        MisAportesAcreditadosFragment fragment = this.fragment;

        // Posts one percentage step to the UI thread every 200 ms
        for (int current = start; current < end; ++current) {
            try {
                // When the fragment has no activity the step is skipped but the loop keeps
                // counting; an interrupt is printed and the loop goes on with the next step.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ProgressUpdate(fragment, current));
                }

                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
