package utils;

import android.view.View;

import java.util.Calendar;

/** A selected day, and the cell that shows it when it is on screen. Equal when the day is. */
public final class DaySelection {
  public View view;
  public final Calendar calendar;

  public DaySelection(View view, Calendar calendar) {
    this.view = view;
    this.calendar = calendar;
  }

  public DaySelection(Calendar calendar) {
    this(null, calendar);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DaySelection && CalendarUtils.sameDay(calendar, ((DaySelection) other).calendar);
  }

  @Override
  public int hashCode() {
    return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
  }
}
