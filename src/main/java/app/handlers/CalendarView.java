/*
 * A LinearLayout that stacks a bold month title, a Monday-first row of weekday initials and a
 * seven-column grid of days. Date limits and selected days live in settings, which is shared with
 * the grid's adapter and click listener. The shown month comes from shown. The constructor,
 * setDate and setSelectedDates each rebuild the grid with a new CalendarPageController over 42
 * days.
 */
package app.handlers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.callbacks.CalendarItemClickListener;
import pager.CalendarPageController;
import utils.CalendarSettings;
import utils.DaySelection;

/** A month calendar: the month's title over a grid of its weeks, with the selected days marked. */
public class CalendarView extends LinearLayout {
  /**
   * Public and passed by reference to each controller and click listener, so changes made here
   * appear on the next rebuild.
   */
  public final CalendarSettings settings = new CalendarSettings();
  private final TextView title;
  private final GridView grid;
  /**
   * Starts at the current time, so a new view opens on the current month.
   */
  private Calendar shown = Calendar.getInstance();

  public CalendarView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setOrientation(VERTICAL);
    title = new TextView(context);
    title.setGravity(Gravity.CENTER);
    title.setTypeface(null, Typeface.BOLD);
    title.setTextSize(18);
    addView(title);
    LinearLayout week = new LinearLayout(context);
    for (String day : new String[]{"L", "M", "M", "J", "V", "S", "D"}) {
      TextView label = new TextView(context);
      label.setText(day);
      label.setGravity(Gravity.CENTER);
      week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
    addView(week);
    grid = new GridView(context);
    grid.setNumColumns(7);
    // Fixed height of six rows at 44 dp each, converted to pixels by screen density; density 2
    // gives 528 px.
    addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (6 * 44 * context.getResources().getDisplayMetrics().density)));
    showMonth();
  }

  /** The month that holds the date, which must lie within the minimum and maximum dates. */
  public void setDate(Calendar date) throws OutOfDateRangeException {
    // Either limit may be null, meaning no bound on that side. Calendar.before and after compare
    // full instants, so the time of day counts too.
    if ((settings.minimumDate != null && date.before(settings.minimumDate))
        || (settings.maximumDate != null && date.after(settings.maximumDate))) {
      throw new OutOfDateRangeException("The date is outside the calendar's range");
    }
    // Cloned so that later changes to the caller's Calendar do not move the view.
    shown = (Calendar) date.clone();
    showMonth();
  }

  public void setSelectedDates(List<Calendar> dates) {
    // Replaces the selection rather than adding to it.
    settings.selectedDays.clear();
    for (Calendar date : dates) {
      settings.selectedDays.add(new DaySelection(date));
    }
    showMonth();
  }

  /**
   * Builds a new list on each call.
   */
  public List<Calendar> getSelectedDates() {
    List<Calendar> dates = new ArrayList<>();
    for (DaySelection selection : settings.selectedDays) {
      dates.add(selection.calendar);
    }
    return dates;
  }

  private void showMonth() {
    int month = shown.get(Calendar.MONTH);
    // Spanish month names, capitalised by hand for the title.
    String name = new DateFormatSymbols(new Locale("es")).getMonths()[month];
    title.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1) + " " + shown.get(Calendar.YEAR));
    Calendar day = (Calendar) shown.clone();
    day.set(Calendar.DAY_OF_MONTH, 1);
    // Steps back to the Monday on or before the 1st. DAY_OF_WEEK runs from Sunday=1 to Saturday=7,
    // so (d+5)%7 is 0 for Monday and 6 for Sunday. A month that starts on a Sunday therefore shows
    // six days of the previous month first.
    day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
    List<Date> days = new ArrayList<>();
    // 42 cells make six full weeks, which covers any month, since the largest case is 6 leading
    // days plus 31.
    for (int i = 0; i < 42; i++) {
      days.add(day.getTime());
      day.add(Calendar.DAY_OF_MONTH, 1);
    }
    // Each rebuild gets a new adapter and click listener, both given the month index and the
    // shared settings.
    CalendarPageController controller = new CalendarPageController(getContext(), days, month, settings);
    grid.setAdapter(controller);
    grid.setOnItemClickListener(new CalendarItemClickListener(controller, settings, month));
  }
}
