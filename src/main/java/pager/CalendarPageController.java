/*
 * ArrayAdapter for one month's grid, where each position is a Date. Each date is drawn as a
 * centred day-number TextView, coloured by whether it falls outside the page's month, is selected,
 * or is today. Selection lives in the shared CalendarSettings.selectedDays list, so addSelectedDay
 * only toggles it, and notifySelectionChanged has to follow for the grid to redraw.
 */
package pager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pe.gob.selbenix.servicio.R;
import utils.CalendarSettings;
import utils.CalendarUtils;
import utils.DayColors;
import utils.DaySelection;

/** The days of one month page, from the Monday before the 1st, with the selected days marked. */
public final class CalendarPageController extends ArrayAdapter<Date> {
  public final CalendarSettings properties;
  public final int month;

  public CalendarPageController(Context context, List<Date> days, int month, CalendarSettings properties) {
    super(context, 0, days);
    this.month = month;
    this.properties = properties;
  }

  /** Selects a day, or deselects it when it already is. */
  public void addSelectedDay(DaySelection selection) {
    // remove returns true when an equal DaySelection was present, and that removal is the
    // deselect; otherwise the day is added.
    if (!properties.selectedDays.remove(selection)) {
      properties.selectedDays.add(selection);
    }
  }

  public void notifySelectionChanged() {
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled view is reused only when it is a TextView. The resource id 0 passed to super
    // means nothing is inflated, so every cell is built here.
    TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
    label.setId(R.id.dayLabel);
    label.setGravity(Gravity.CENTER);
    // The minimum height is 40 dp converted to pixels; for example, at density 2.0 it is 40 × 2.0
    // = 80 px.
    label.setMinHeight((int) (40 * getContext().getResources().getDisplayMetrics().density));
    Calendar day = Calendar.getInstance();
    day.setTime(getItem(position));
    label.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
    DaySelection selection = new DaySelection(label, day);
    // Days from the neighbouring months fill the edges of the grid; they are greyed and never
    // drawn as selected, even when they are in selectedDays. The check is against Calendar.MONTH,
    // so month is zero-based (0 = January).
    if (day.get(Calendar.MONTH) != month) {
      label.setBackground(null);
      label.setTextColor(0xFFBDBDBD);
    } else if (properties.selectedDays.contains(selection)) {
      DayColors.applySelectedColors(label, properties);
    } else {
      DayColors.restoreDayColors(day, CalendarUtils.today(), label, properties);
    }
    return label;
  }
}
