/*
 * Forwards each loading flag to the shared showLoading helper, with the fragment's activity as the
 * host.
 */
package observers;

import androidx.lifecycle.Observer;

import app.dialogs.ServiceUtils;
import app.resoluciones.AuthorizationFragment;

/** Shows the busy overlay while an authorizations call runs. */
public final class StatusObserver implements Observer<Boolean> {
    public final AuthorizationFragment fragment;
    public final int kind;

    public StatusObserver(AuthorizationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        // The activity, which is null once the fragment is detached, and the flag both go to
        // showLoading as they are.
        ServiceUtils.helpers.showLoading(fragment.getActivity(), loading);
    }
}
