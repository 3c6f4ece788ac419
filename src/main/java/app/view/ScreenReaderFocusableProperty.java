/*
 * Reads and writes whether a screen reader should focus the view, through Api28Impl. The tag id
 * and the Boolean value type are handed to the base class.
 */
package app.view;

import android.view.View;

import app.view.ViewSupport.Api28Impl;
import app.view.ViewSupport.ViewPropertyBase;

import pe.gob.selbenix.servicio.R;

/**
 * Property for whether the screen reader should focus on the view.
 */
public final class ScreenReaderFocusableProperty extends ViewPropertyBase<Boolean> {
    public ScreenReaderFocusableProperty() {
        super(R.id.tag_screen_reader_focusable, Boolean.class, 0, 28);
    }

    @Override
    public Boolean getValue(View view) {
        return Api28Impl.getScreenReaderFocusable(view);
    }

    @Override
    public void setValue(View view, Boolean value) {
        Api28Impl.setScreenReaderFocusable(view, value);
    }

    /**
     * Reports an update as needed only when booleansEqual finds that the old and new flags differ.
     */
    @Override
    public boolean shouldUpdate(Boolean oldValue, Boolean newValue) {
        return !booleansEqual(oldValue, newValue);
    }
}
