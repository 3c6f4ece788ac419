/*
 * Tests login outcomes. A pensioner and a contributor each see their own home text. Blank, unknown
 * and refused logins each show a message and start nothing. A mixed profile chooses its profile in
 * a dialog. SessionState.userType records the profile as "P" or "A", and the back key asks before
 * logging out.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  @Test
  public void pensionerSeesPayslipsAndContributorSeesContributions() throws Exception {
    MainActivity main = StandIn.login("41234567");
    assertTrue(StandIn.screen(main).contains("Hola, Ana."));
    assertTrue(StandIn.screen(main).contains("Ver mis constancias"));

    MainActivity other = StandIn.login("07654321");
    assertEquals("A", SessionState.userType);
    assertTrue(StandIn.screen(other).contains("Ver mis aportes"));
  }

  @Test
  public void blankUnknownAndRefusedLoginsShowTheirMessages() throws Exception {
    // A password of a single space counts as blank, so the message is checked at once, without
    // waiting.
    LoginActivity blank = StandIn.typeLogin("41234567", " ");
    assertTrue(StandIn.dialogText().contains("Ingrese su número de documento y su clave virtual."));
    assertNull(shadowOf(blank).getNextStartedActivity());

    LoginActivity unknown = StandIn.typeLogin("99999999", "clave123");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Inicio de sesión"));
    assertNull(shadowOf(unknown).getNextStartedActivity());

    LoginActivity noAccess = StandIn.typeLogin("11112222", "clave123");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su usuario no tiene acceso"));
    assertNull(shadowOf(noAccess).getNextStartedActivity());
  }

  @Test
  public void mixedProfileChoosesItsTabAndTheBackKeyAsksToLogOut() throws Exception {
    MainActivity main = StandIn.login("10293847");
    assertTrue(StandIn.dialogText().contains("Elija su perfil"));
    StandIn.clickInDialog(R.id.btAportante);
    assertEquals("A", SessionState.userType);
    assertTrue(StandIn.screen(main).contains("Ver mis aportes"));

    // Sends the back key down straight to the activity. StandIn.idle runs the queued work so the
    // logout dialog is up before its text is read.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    StandIn.idle();
    assertTrue(StandIn.dialogText().contains("¿Desea cerrar su sesión?"));
    StandIn.clickInDialog(R.id.btSi);
    assertTrue(main.isFinishing());

    // A new login after logout sets userType again, so the earlier "A" does not carry over.
    MainActivity again = StandIn.login("41234567");
    assertEquals("P", SessionState.userType);
    assertFalse(StandIn.screen(again).contains("Ver mis aportes"));
  }

  @Test
  public void closingTheProfileDialogWithoutAChoiceLeaves() throws Exception {
    MainActivity main = StandIn.login("10293847");
    // Closing the profile dialog without a choice finishes the activity.
    StandIn.clickInDialog(R.id.ivCerrar);
    assertTrue(main.isFinishing());
  }
}
