/*
 * Mirrors a loading flag onto the login screen. True shows the loading overlay and makes the whole
 * window ignore touches, and false hides the overlay and gives touch back.
 */
package loading;

import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;

/** Shows the login's loading overlay, and blocks taps, while it waits for the server. */
public final class LoadingObserver implements Observer<Boolean> {
    public final LoginActivity activity;
    public final int kind;

    public LoadingObserver(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        // A null value changes nothing, so the overlay and the touch flag keep their last state.
        if (loading == null) {
            return;
        }
        activity.getCachedView(R.id.clCargandoLogin).setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) {
            // FLAG_NOT_TOUCHABLE stops the window from receiving any touch until the clearFlags
            // call on a false value, so each true needs a later false.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
