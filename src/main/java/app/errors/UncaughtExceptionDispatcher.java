/*
 * Forwards an uncaught exception to the platform's uncaught-exception pre-handler, and only on API
 * levels 26 and 27. On first use, dispatchUncaught looks up the static Thread method
 * getUncaughtExceptionPreHandler by reflection and caches the result in _preHandler. That field
 * starts out holding the dispatcher itself, which marks the lookup as not yet done.
 */
package app.errors;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import coroutines.ExceptionHandler;

public final class UncaughtExceptionDispatcher extends AbstractCoroutineContextElement implements ExceptionHandler {
    // Holds this object until the reflective lookup has run, then the method found (or null).
    private volatile Object _preHandler;

    /**
     * Runs the reflective lookup and stores its outcome, even when that outcome is null, so a
     * failed lookup is not retried. After this call, _preHandler never equals this again.
     */
    private final Method getPreHandler() {
        Method method;
        try {
            Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // A method that is not both public and static is treated as absent, and any Throwable
            // from the lookup also gives null.
            method = (Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers()))
                ? method2
                : null;
        } catch (Throwable unused) {
            method = null;
        }
        this._preHandler = method;
        return method;
    }

    @Override
    public final void dispatchUncaught(Throwable e) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = this._preHandler;
            Method preHandler = cached != this ? (Method) cached : getPreHandler();
            // The receiver is null because the method is static. A result that is not an
            // UncaughtExceptionHandler is ignored, so nothing is reported.
            Object invoke = preHandler != null ? preHandler.invoke(null) : null;
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }

    public UncaughtExceptionDispatcher() {
        super(ExceptionHandler.Key.INSTANCE);
        this._preHandler = this;
    }
}
