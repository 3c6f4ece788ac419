/*
 * Matches a CalendarHolder whose calendar equals the stored one; CalendarItemClickListener uses it
 * to find the event for a tapped day.
 */
package app.ui.callbacks;

import java.util.Calendar;

import com.annimon.stream.function.Predicate;
import app.handlers.CalendarHolder;

public final class CalendarPredicate implements Predicate {
    public final Calendar calendar;

    @Override
    public final boolean test(Object item) {
        Calendar calendar = this.calendar;
        return ((CalendarHolder) item).calendar.equals(calendar);
    }

    public CalendarPredicate(Calendar calendar) {
        this.calendar = calendar;
    }
}
