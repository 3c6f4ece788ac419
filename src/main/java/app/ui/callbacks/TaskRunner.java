/*
 * Runs one of two deferred tasks, chosen by kind, on the two objects passed to the constructor.
 * Kind 0 repeats the day-tap handling of CalendarItemClickListener for a given calendar. Every
 * other kind adds a provider, or its resolved value, to a DeferredSet.
 */
package app.ui.callbacks;

import java.util.Calendar;
import java.util.Set;

import components.DeferredSet;
import com.google.firebase.inject.Provider;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CalendarItemClickListener listener = (CalendarItemClickListener) this.first;
                    Calendar calendar = (Calendar) this.second;
                    // Requires state.dayClickListener to be non-null; unlike onItemClick, nothing
                    // checks it here.
                    if (!listener.state.disabledDays.contains(calendar)) {
                        listener.isInRange(calendar);
                    }
                    listener.state.dayClickListener.onDayClick();
                    return;
                }
            default:
                {
                    DeferredSet set = (DeferredSet) this.first;
                    Provider provider = (Provider) this.second;
                    Object value = provider;
                    // Locking on the set makes the actualSet null check and the add a single step,
                    // so a provider cannot land in providers after the set has switched to
                    // actualSet.
                    synchronized (set) {
                        Set target;
                        // Until the set is resolved, providers are stored instead of their values
                        if (set.actualSet == null) {
                            target = set.providers;
                        } else {
                            target = set.actualSet;
                            // provider.get() runs while the lock on the set is held.
                            value = provider.get();
                        }
                        target.add(value);
                    }
                    return;
                }
        }
    }

    /**
     * The argument order (first, second, kind) differs from the field order. Kind 0 expects a
     * listener and a Calendar; any other kind expects a DeferredSet and a Provider.
     */
    public TaskRunner(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
