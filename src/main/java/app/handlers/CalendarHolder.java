/*
 * Mutable holder for a single Calendar that callers can share.
 */
package app.handlers;

import java.util.Calendar;

public final class CalendarHolder
{
    public Calendar calendar;
}
