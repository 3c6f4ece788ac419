/*
 * Checks the payment calendar. The open helper logs in and opens the calendar from the menu. The
 * pick helper chooses a value in a field's dialog. The marked helper turns the calendar's selected
 * dates into days of the month. Year, month and payment type each change which days are marked. A
 * month without payments leaves none marked and shows a dialog.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pe.gob.selbenix.servicio.view.custom.MaterialCalendarView;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest {
  static List<Integer> marked(MainActivity main) {
    List<Integer> days = new ArrayList<>();
    for (Calendar day : ((MaterialCalendarView) main.findViewById(R.id.calendar)).getSelectedDates()) {
      // Only the day of the month is kept, so the month is checked separately where it matters.
      days.add(day.get(Calendar.DAY_OF_MONTH));
    }
    return days;
  }

  static void pick(MainActivity main, int field, String choice) {
    StandIn.tap(main, field);
    StandIn.clickText(StandIn.dialogView(), choice);
  }

  static MainActivity open(String type, String document) throws Exception {
    MainActivity main = MenuTest.openMenu(StandIn.login(type, document));
    StandIn.tap(main, R.id.clMiCronogramaPagos);
    return main;
  }

  @Test
  public void marksTheDaysOfEachPaymentTypeForTheMonthChosen() throws Exception {
    MainActivity main = open(null, "41234567");
    pick(main, R.id.clAnio, "2025");
    pick(main, R.id.clMes, "Marzo");
    // Marks for a newly chosen month appear later, so this check polls. The payment type changes
    // after it are asserted at once.
    StandIn.waitFor(() -> marked(main).equals(List.of(15, 16)));
    assertEquals(Calendar.MARCH, ((MaterialCalendarView) main.findViewById(R.id.calendar)).getSelectedDates().get(0).get(Calendar.MONTH));
    pick(main, R.id.clTipoPago, "Pago a domicilio");
    assertEquals(List.of(18, 19, 20, 21, 22), marked(main));
    pick(main, R.id.clTipoPago, "Convenios internacionales");
    assertEquals(List.of(25), marked(main));
    StartApp.save(main, "calendar");
  }

  @Test
  public void anotherPensionerHasHisOwnDaysAndAMonthWithoutPaymentsIsEmpty() throws Exception {
    MainActivity main = open("Carné de extranjería", "001234567");
    pick(main, R.id.clAnio, "2026");
    pick(main, R.id.clMes, "Julio");
    StandIn.waitFor(() -> marked(main).equals(List.of(16)));
    // Changing only the year keeps July as the month, so the header expected afterwards is "Julio
    // 2025".
    pick(main, R.id.clAnio, "2025");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Cronograma"));
    // With no payments in that month, nothing is marked and the dialog titled "Cronograma" shows.
    assertTrue(marked(main).isEmpty());
    assertTrue(StandIn.screen(main).contains("Julio 2025"));
  }
}
