/*
 * Reads and writes a view's accessibility-heading flag through Api28Impl. The tag id and the
 * Boolean value type are handed to the base class.
 */
package app.view;

import android.view.View;

import app.view.ViewSupport.Api28Impl;
import app.view.ViewSupport.ViewPropertyBase;

import pe.gob.selbenix.servicio.R;

/**
 * Property for setting whether this View is an accessibility heading.
 */
public final class AccessibilityHeadingProperty extends ViewPropertyBase<Boolean> {
    public AccessibilityHeadingProperty() {
        super(R.id.tag_accessibility_heading, Boolean.class, 0, 28);
    }

    @Override
    public Boolean getValue(View view) {
        return Api28Impl.getAccessibilityHeading(view);
    }

    @Override
    public void setValue(View view, Boolean value) {
        Api28Impl.setAccessibilityHeading(view, value);
    }

    /**
     * Reports an update as needed only when booleansEqual finds that the old and new flags differ.
     */
    @Override
    public boolean shouldUpdate(Boolean oldValue, Boolean newValue) {
        return !booleansEqual(oldValue, newValue);
    }
}
