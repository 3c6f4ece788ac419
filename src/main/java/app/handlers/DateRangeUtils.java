/*
 * Lists the whole days lying strictly between two instants as Calendar objects, each keeping the
 * start's time of day. The Calendar overload swaps its arguments so the earlier one always comes
 * first.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DateRangeUtils {
    public static ArrayList<Calendar> listDaysBetween(Date start, Date end) {
        ArrayList<Calendar> calendarArrayList = new ArrayList<>();
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(start);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(end);
        long days = TimeUnit.MILLISECONDS.toDays(endDate.getTimeInMillis() - startDate.getTimeInMillis());
        // days is truncated, so from day 1 midnight to day 4 midnight it is 3, and i runs from 1
        // to 2, giving days 2 and 3. Any span under two days gives an empty list.
        for (int i = 1; i < days; i++) {
            Calendar calendar = (Calendar)startDate.clone();
            calendarArrayList.add(calendar);
            calendar.add(Calendar.DATE, i);
        }
        return calendarArrayList;
    }

    public static ArrayList<Calendar> listDaysBetween(Calendar start, Calendar end) {
        return end.before(start) ? listDaysBetween(end.getTime(), start.getTime()) : listDaysBetween(start.getTime(), end.getTime());
    }
}
