package coroutines;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context element that handles uncaught exceptions. */
public interface ExceptionHandler extends CoroutineContext.Element {
    void dispatchUncaught(Throwable e) throws IllegalAccessException, InvocationTargetException;

    /** The context key of the handler. */
    final class Key implements CoroutineContext.Key<ExceptionHandler> {
        public static final Key INSTANCE = new Key();

        private Key() {
        }
    }
}
