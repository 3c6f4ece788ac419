package utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.handlers.CalendarHolder;

/** The settings and state of a calendar: its mode, bounds, colours, events and selected days. */
public final class CalendarSettings {
  /** Told when a day is tapped. */
  public interface DayClickListener {
    void onDayClick();
  }

  /** 0 one day, 1 one day that stays checked, 2 many days, 3 a range. */
  public int calendarType;
  public Calendar minimumDate;
  public Calendar maximumDate;
  public int maximumDaysRange;
  public List<Calendar> disabledDays = new ArrayList<>();
  public List<CalendarHolder> events;
  public DayClickListener dayClickListener;
  public ArrayList<DaySelection> selectedDays = new ArrayList<>();
  public int selectionColor = 0xFF0B4F8A;
  public int selectionLabelColor = 0xFFFFFFFF;
  public int dayLabelColor = 0xFF212121;
  public int todayLabelColor = 0xFFE0702C;
}
