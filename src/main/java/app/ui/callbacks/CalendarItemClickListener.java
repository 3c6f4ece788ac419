/*
 * Handles taps on the day cells of one calendar month page. Each tap first notifies the day-click
 * listener and then changes the selection by the rule that state.calendarType picks. The Date from
 * the adapter becomes a GregorianCalendar. That calendar is matched against state.events, checked
 * against state.disabledDays and the minimum and maximum bounds, and finally stored as
 * DaySelection entries in controller.properties.selectedDays. selectDay and deselectDay recolour
 * cells through DayColors, and the controller is told to redraw or report the selection after each
 * change.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import app.handlers.CalendarHolder;
import app.handlers.DateRangeUtils;
import pager.CalendarPageController;
import pe.gob.selbenix.servicio.R;
import com.annimon.stream.Stream;
import utils.CalendarSettings;
import utils.CalendarUtils;
import utils.DayColors;
import utils.DaySelection;

public final class CalendarItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the selectedDays list that every selection mode reads and rewrites, and redraws the
     * page after changes.
     */
    public CalendarPageController controller;
    /**
     * Supplies the disabled days, date bounds, events, range limit, calendarType and day-click
     * listener.
     */
    public CalendarSettings state;
    /**
     * Zero-based Calendar.MONTH of this page; selection modes 1 to 3 ignore taps on days of any
     * other month.
     */
    public int month;

    /**
     * Follows the same path as a plain day tap: the range check runs only for days not in
     * disabledDays, and onDayClick fires whatever its outcome.
     */
    public final void onEventClicked(CalendarHolder calendarHolder) {
        if (!state.disabledDays.contains(calendarHolder.calendar)) {
            isInRange(calendarHolder.calendar);
        }
        state.dayClickListener.onDayClick();
    }

    public final boolean isEnabledDay(Calendar calendar) {
        return !state.disabledDays.contains(calendar);
    }

    /**
     * Bounds are inclusive and a null bound is open. With minimumDate on the 5th, a tap on the 5th
     * is not before it and passes, while the 4th fails.
     */
    public final boolean isInRange(Calendar calendar) {
        Calendar minimumDate = state.minimumDate;
        if (minimumDate == null || !calendar.before(minimumDate)) {
            Calendar maximumDate = state.maximumDate;
            if (maximumDate == null || !calendar.after(maximumDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only repaints the cell using today's colouring rules; the entry is not removed from
     * selectedDays here.
     */
    public final void deselectDay(DaySelection selection) {
        DayColors.restoreDayColors(selection.calendar, CalendarUtils.today(), (TextView) selection.view, state);
    }

    /**
     * Replaces the whole selection with this one day, so afterwards selectedDays holds exactly one
     * entry, then asks the controller to redraw.
     */
    public final void selectDay(TextView textView, Calendar calendar) {
        DayColors.applySelectedColors(textView, state);
        CalendarPageController controller = this.controller;
        DaySelection selection = new DaySelection(textView, calendar);
        CalendarSettings properties = controller.properties;
        properties.selectedDays.clear();
        properties.selectedDays.add(selection);
        controller.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter item at position must be a Date. It is wrapped in a fresh calendar so that
        // later equals checks can compare it with event and selection calendars.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime((Date) adapterView.getItemAtPosition(position));
        CalendarSettings state = this.state;
        // The listener is notified only when a dayClickListener is set, and this always happens
        // before the selection update below.
        if (state.dayClickListener != null) {
            List<CalendarHolder> events = state.events;
            if (events == null) {
                if (!this.state.disabledDays.contains(calendar)) {
                    isInRange(calendar);
                }
                this.state.dayClickListener.onDayClick();
            } else {
                // The first event whose calendar equals the tapped day is used; later events for
                // the same day are ignored.
                Object event = Stream.of(events).filter(new CalendarPredicate(calendar)).findFirst().orElse(null);
                if (event != null) {
                    onEventClicked((CalendarHolder) event);
                } else {
                    if (!this.state.disabledDays.contains(calendar)) {
                        isInRange(calendar);
                    }
                    this.state.dayClickListener.onDayClick();
                }
            }
        }
        // 0 replaces the selection, 1 moves a single selection, 2 toggles days and 3 builds a
        // range; any other value leaves the selection untouched.
        int calendarType = this.state.calendarType;
        if (calendarType != 0) {
            if (calendarType != 1) {
                if (calendarType != 2) {
                    if (calendarType == 3) {
                        TextView textView = (TextView) view.findViewById(R.id.dayLabel);
                        if (isCurrentMonthDay(calendar) && isEnabledDay(calendar)) {
                            // This is the live list, so the three size checks below are not
                            // exclusive. A reset by the first block leaves one entry, which the
                            // second block then sees.
                            ArrayList selectedDays = this.controller.properties.selectedDays;
                            // A finished range of two or more days is cleared, and the tapped day
                            // starts a new one.
                            if (selectedDays.size() > 1) {
                                Stream stream = Stream.of(this.controller.properties.selectedDays);
                                while (stream.iterator().hasNext()) {
                                    deselectDay((DaySelection) stream.iterator().next());
                                }
                                selectDay(textView, calendar);
                            }
                            // With one day selected, the tapped day closes the range. The
                            // in-between days are added first, then the tapped day itself if the
                            // span fits.
                            if (selectedDays.size() == 1) {
                                DaySelection first = (DaySelection) this.controller.properties.selectedDays.get(0);
                                Stream days = Stream.of(DateRangeUtils.listDaysBetween(first.calendar, calendar))
                                        .filter(new LoadingObserver(this, 0));
                                while (days.iterator().hasNext()) {
                                    Calendar day = (Calendar) days.iterator().next();
                                    this.controller.addSelectedDay(new DaySelection(day));
                                }
                                // The +1 counts the tapped end day. For example, 3 listed days
                                // give rangeSize 4; a maximumDaysRange of 4 rejects it because 4 <
                                // 4 is false, so the end day stays unselected.
                                int rangeSize = DateRangeUtils.listDaysBetween(first.calendar, calendar).size() + 1;
                                CalendarSettings settings = this.state;
                                int maximumDaysRange = settings.maximumDaysRange;
                                // A range limit of 0 means the range is unbounded
                                if (maximumDaysRange == 0 || rangeSize < maximumDaysRange) {
                                    DayColors.applySelectedColors(textView, settings);
                                    this.controller.addSelectedDay(new DaySelection(textView, calendar));
                                    this.controller.notifySelectionChanged();
                                }
                            }
                            // With an empty selection, the tapped day becomes the range start.
                            if (selectedDays.isEmpty()) {
                                selectDay(textView, calendar);
                            }
                        }
                    }
                } else {
                    TextView textView = (TextView) view.findViewById(R.id.dayLabel);
                    if (isCurrentMonthDay(calendar) && isEnabledDay(calendar)) {
                        DaySelection selection = new DaySelection(textView, calendar);
                        // Toggle: an unselected day is coloured as selected and an already
                        // selected one is repainted as normal. Both cases then go through
                        // addSelectedDay.
                        if (!this.controller.properties.selectedDays.contains(selection)) {
                            DayColors.applySelectedColors(textView, this.state);
                        } else {
                            deselectDay(selection);
                        }
                        this.controller.addSelectedDay(selection);
                    }
                }
            } else {
                // get(0) needs at least one selected day, otherwise it throws
                // IndexOutOfBoundsException. Tapping the day that is already selected does
                // nothing.
                DaySelection selection = (DaySelection) this.controller.properties.selectedDays.get(0);
                TextView textView = (TextView) view.findViewById(R.id.dayLabel);
                if (selection != null && !calendar.equals(selection.calendar)
                        && isCurrentMonthDay(calendar) && isEnabledDay(calendar)) {
                    // selectDay clears the list first, so the old selection survives only in this
                    // local variable, which is used to repaint its cell.
                    selectDay(textView, calendar);
                    deselectDay(selection);
                }
            }
        } else {
            CalendarPageController controller = this.controller;
            // Mode 0 stores the whole cell view rather than the dayLabel, and it skips the month
            // and enabled-day checks.
            DaySelection selection = new DaySelection(view, calendar);
            CalendarSettings properties = controller.properties;
            properties.selectedDays.clear();
            properties.selectedDays.add(selection);
            controller.notifyDataSetChanged();
        }
    }

    public CalendarItemClickListener(CalendarPageController controller, CalendarSettings state, int month) {
        this.controller = controller;
        this.state = state;
        // A negative month falls back to December
        this.month = month < 0 ? 11 : month;
    }

    /**
     * Used by the selecting modes to reject days of any other month and days outside the date
     * bounds.
     */
    public final boolean isCurrentMonthDay(Calendar calendar) {
        return calendar.get(Calendar.MONTH) == month && isInRange(calendar);
    }
}
