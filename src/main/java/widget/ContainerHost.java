package widget;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

/** A bar that hosts a container view. */
public final class ContainerHost {
    public final View view;

    public ContainerHost(View view) {
        this.view = view;
    }

    /** Redraws the container's parent on each animation frame. */
    public static final class ParentInvalidator implements ViewPropertyAnimatorUpdateListener {
        public final ContainerHost outer;

        public ParentInvalidator(ContainerHost outer) {
            this.outer = outer;
        }

        @Override
        public void onAnimationUpdate(View view) {
            ((View) outer.view.getParent()).invalidate();
        }
    }
}
