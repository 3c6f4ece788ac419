package app.view;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * A content receiver that does nothing and hands back the passed-in payload unchanged.
 */
public final class NoOpContentReceiver implements OnReceiveContentViewBehavior {

    /**
     * Shared instance; the class holds no state, so one object serves every caller.
     */
    public static final NoOpContentReceiver INSTANCE = new NoOpContentReceiver();

    /**
     * Returns the payload it was given, so callers keep their own content as is.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        return payload;
    }
}
