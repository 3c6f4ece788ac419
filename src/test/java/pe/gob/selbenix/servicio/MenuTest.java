/*
 * Tests the consultations menu for a pensioner and for a contributor with both profiles: which
 * rows are visible, what each row opens, logging out, and switching profile. openMenu taps the
 * bar's menu item and returns the same activity, so calls can be chained; other tests use it too.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.NuestraAsesoriaFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
  /**
   * Returns its argument so a login and the menu tap fit into one expression.
   */
  static MainActivity openMenu(MainActivity main) {
    StandIn.tap(main, R.id.clMenuConsultas);
    return main;
  }

  @Test
  public void pensionerMenuOpensEachScreenAndPage() throws Exception {
    MainActivity main = openMenu(StandIn.login("41234567"));
    // A pensioner sees the payment schedule row but not the profile switch.
    assertEquals(View.VISIBLE, main.findViewById(R.id.clMiCronogramaPagos).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.clCambiarPerfil).getVisibility());
    StandIn.tap(main, R.id.clMiCronogramaPagos);
    assertTrue(MainTest.shown(main) instanceof CronogramaPagosFragment);
    // Each screen replaces the menu in the container, so the menu is opened again before the next
    // row.
    StandIn.tap(openMenu(main), R.id.clSolicitudesTramites);
    assertTrue(MainTest.shown(main) instanceof SolicitudesTramitesFragment);
    StandIn.tap(openMenu(main), R.id.clNuestraAsesoria);
    assertTrue(MainTest.shown(main) instanceof NuestraAsesoriaFragment);
    StandIn.tap(openMenu(main), R.id.clPuntosAtencion);
    assertTrue(MainTest.shown(main) instanceof SedesMapFragment);

    openMenu(main);
    // Each row must start a VIEW intent; getNextStartedActivity takes it off the queue, so each
    // pass checks only its own row, and a row that starts nothing fails on a null intent.
    for (int row : new int[] {R.id.clYuyaqCasaPensionista, R.id.clFacebook, R.id.clOnpDatos, R.id.clOnpCultura, R.id.clOnpVirtual, R.id.btCambiarClaveVirtual}) {
      StandIn.tap(main, row);
      assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
    // Logout asks for confirmation; only the yes button finishes the activity.
    StandIn.tap(main, R.id.btCerrarSesion);
    StandIn.clickInDialog(R.id.btSi);
    assertTrue(main.isFinishing());
  }

  @Test
  public void contributorMenuHidesPensionerRowsAndMixedProfileCanSwitch() throws Exception {
    // This document has both profiles, so login shows a profile dialog; the contributor is picked
    // first.
    MainActivity main = StandIn.login("10293847");
    StandIn.clickInDialog(R.id.btAportante);
    openMenu(main);
    // As a contributor the pensioner-only schedule row is hidden.
    assertEquals(View.GONE, main.findViewById(R.id.clMiCronogramaPagos).getVisibility());
    StandIn.tap(main, R.id.clCambiarPerfil);
    assertTrue(StandIn.dialogText().contains("Elija su perfil"));
    // Switching to pensioner sets the session's userType to "P" and brings up the pensioner's
    // payslip screen.
    StandIn.clickInDialog(R.id.btPensionista);
    assertEquals("P", session.SessionState.userType);
    assertTrue(StandIn.screen(main).contains("Ver mis constancias"));
  }
}
