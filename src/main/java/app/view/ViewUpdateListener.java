/*
 * On every animation frame, invalidates the parent of the view owned by the target's outer host,
 * so that parent redraws while the animation runs.
 */
package app.view;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import widget.ContainerHost;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewPropertyAnimatorUpdateListener target;

    public ViewUpdateListener(ViewPropertyAnimatorUpdateListener target, View view) {
        this.target = target;
    }

    /**
     * The target must be a ContainerHost.ParentInvalidator whose view has a View parent, or the
     * casts throw on the first frame.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ((View) ((ContainerHost.ParentInvalidator) this.target).outer.view.getParent()).invalidate();
    }
}
