/*
 * Three hooks that an animation relays to: start, end, and cancel, which receives the affected
 * view.
 */
package app.view;

import android.view.View;

public interface AnimatorCallbacks {
    void onEnd();

    void onCancel(View view);

    void onStart();
}
