/*
 * Runnable whose run either hides a login repository's loading indicator or moves the splash
 * screen on to login, depending on its kind.
 */
package actualizardatos.repository;

import android.content.Intent;

import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.SplashActivity;

/**
 * Kind 0 casts target to LoginRepositoryImpl and hides its loading. Any other kind treats target as
 * a SplashActivity and opens login.
 */
@SuppressWarnings("unused")
public final class SplashLoginRedirect implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Nothing checks that kind matches the target's type; a mismatch only shows up when run
     * performs the cast.
     */
    public SplashLoginRedirect(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: {
            LoginRepositoryImpl repo = (LoginRepositoryImpl) this.target;
            repo.hideLoading();
            break;
        }
        default: {
            SplashActivity activity = (SplashActivity) this.target;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            // Finishing the splash after starting login removes it from the back stack, so Back
            // from the login screen does not return to it.
            activity.finish();
            break;
        }
        }
    }
}
