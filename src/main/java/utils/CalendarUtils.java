/*
 * Date helpers for the calendar grid: today truncated to midnight, and a test for the same
 * calendar day.
 */
package utils;

import java.util.Calendar;

/** Day arithmetic of the calendar. */
public final class CalendarUtils {
  private CalendarUtils() {
  }

  /** Today at midnight. */
  public static Calendar today() {
    Calendar c = Calendar.getInstance();
    c.set(Calendar.HOUR_OF_DAY, 0);
    c.set(Calendar.MINUTE, 0);
    c.set(Calendar.SECOND, 0);
    c.set(Calendar.MILLISECOND, 0);
    return c;
  }

  public static boolean sameDay(Calendar a, Calendar b) {
    // Only the year and the day of the year are compared, so the time is ignored. For example,
    // 23:59 and 00:01 on one date match, but the same day of the year in two different years does
    // not.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }
}
