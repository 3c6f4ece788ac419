/*
 * Forwards Animator start, end and cancel events to an AnimatorCallbacks, passing the stored view
 * only on cancel. Repeat events reach the adapter's empty default.
 */
package app.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorCallbacks callbacks;
    /**
     * The view handed to onCancel; the start and end hooks receive nothing.
     */
    public final View view;

    public ViewAnimatorListener(AnimatorCallbacks callbacks, View view) {
        this.callbacks = callbacks;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.callbacks.onCancel(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.callbacks.onEnd();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.callbacks.onStart();
    }
}
