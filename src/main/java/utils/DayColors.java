/*
 * Styles a day cell's TextView from the CalendarSettings colours. CalendarPageController calls one
 * of these two methods for each day in the page's month.
 */
package utils;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import java.util.Calendar;

/** The colours of a day cell: a filled circle for a selected day, plain text otherwise. */
public final class DayColors {
  private DayColors() {
  }

  public static void applySelectedColors(TextView label, CalendarSettings settings) {
    // A new drawable is made on each call, so no two cells share one background instance.
    GradientDrawable circle = new GradientDrawable();
    circle.setShape(GradientDrawable.OVAL);
    circle.setColor(settings.selectionColor);
    label.setBackground(circle);
    label.setTextColor(settings.selectionLabelColor);
    label.setTypeface(null, Typeface.BOLD);
  }

  public static void restoreDayColors(Calendar day, Calendar today, TextView label, CalendarSettings settings) {
    // Every attribute that applySelectedColors sets is reset here, because a recycled cell may
    // still carry the selected look.
    label.setBackground(null);
    label.setTypeface(null, Typeface.NORMAL);
    label.setTextColor(CalendarUtils.sameDay(day, today) ? settings.todayLabelColor : settings.dayLabelColor);
  }
}
