/*
 * Reads and writes a view's accessibility pane title through Api28Impl. The caller supplies the
 * value class, which is passed to the base together with the tag id.
 */
package app.view;

import android.text.TextUtils;
import android.view.View;

import app.view.ViewSupport.Api28Impl;
import app.view.ViewSupport.ViewPropertyBase;

import pe.gob.selbenix.servicio.R;

/**
 * Property for the view's accessibility pane title.
 */
public final class AccessibilityPaneTitleProperty extends ViewPropertyBase<CharSequence> {
    public AccessibilityPaneTitleProperty(Class<CharSequence> cls) {
        super(
                R.id.tag_accessibility_pane_title,
                cls,
                8,
                28);
    }

    @Override
    public CharSequence getValue(View view) {
        return Api28Impl.getAccessibilityPaneTitle(view);
    }

    @Override
    public void setValue(View view, CharSequence value) {
        Api28Impl.setAccessibilityPaneTitle(view, value);
    }

    /**
     * TextUtils.equals compares text contents and treats two nulls as equal, so an update is
     * reported only when the title actually changes, including changes to or from null.
     */
    @Override
    public boolean shouldUpdate(CharSequence oldValue, CharSequence newValue) {
        return !TextUtils.equals(oldValue, newValue);
    }
}
