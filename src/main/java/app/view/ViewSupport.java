/*
 * Static helpers for view accessibility properties. Api28Impl forwards each call straight to the
 * View methods added in API level 28, so callers must check the running SDK before using it.
 * ViewPropertyBase describes one such property: subclasses supply get, set and a change test. Its
 * fields record where the value lives: a view tag under tagKey on older systems, and the framework
 * from frameworkMinimumSdk on.
 */
package app.view;

import android.view.View;

/** Helpers of the accessibility properties of views. */
public final class ViewSupport {
    /**
     * Private constructor, because the class only groups static members.
     */
    private ViewSupport() {
    }

    /** The framework calls of API 28. */
    public static final class Api28Impl {
        private Api28Impl() {
        }

        /**
         * Boxes the primitive result, so this never returns null.
         */
        public static Boolean getAccessibilityHeading(View view) {
            return view.isAccessibilityHeading();
        }

        public static void setAccessibilityHeading(View view, Boolean value) {
            // Unboxes value, so passing a null Boolean throws NullPointerException.
            view.setAccessibilityHeading(value);
        }

        public static CharSequence getAccessibilityPaneTitle(View view) {
            return view.getAccessibilityPaneTitle();
        }

        public static void setAccessibilityPaneTitle(View view, CharSequence value) {
            view.setAccessibilityPaneTitle(value);
        }

        public static Boolean getScreenReaderFocusable(View view) {
            return view.isScreenReaderFocusable();
        }

        public static void setScreenReaderFocusable(View view, Boolean value) {
            view.setScreenReaderFocusable(value);
        }
    }

    /**
     * A view property that the framework keeps from frameworkMinimumSdk on, and a view tag under
     * tagKey before it.
     */
    public abstract static class ViewPropertyBase<T> {
        public final int tagKey;
        public final Class<T> type;
        public final int contentChangeType;
        public final int frameworkMinimumSdk;

        public ViewPropertyBase(int tagKey, Class<T> type, int contentChangeType, int frameworkMinimumSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        public abstract T getValue(View view);

        public abstract void setValue(View view, T value);

        /**
         * Subclasses decide here when a new value counts as a change.
         */
        public abstract boolean shouldUpdate(T oldValue, T newValue);

        /** Compares two flags with null counted as false. */
        public boolean booleansEqual(Boolean a, Boolean b) {
            // Null and false compare equal; null and true do not.
            return (a != null && a) == (b != null && b);
        }
    }
}
