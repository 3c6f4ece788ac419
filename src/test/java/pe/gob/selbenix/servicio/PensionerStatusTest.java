/*
 * Tests the pensioner-status screen for two foreign-document logins: the status text, the status
 * PDF download and sharing, and the link back to requests. It also checks that the status query
 * leaves the session's token unchanged and fills the representative type.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ConsultaPensionistaFragment;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class PensionerStatusTest {
  @Test
  public void foreignPensionerSeesHisSituationAndGetsItsPdf() throws Exception {
    // SessionState is static and outlives a single test, so a PDF path left by an earlier test is
    // cleared first.
    SessionState.pdfFile = null;
    MainActivity main = MenuTest.openMenu(StandIn.login("Carné de extranjería", "001234567"));
    // The token is saved to show the status query keeps the same session token.
    String userToken = SessionState.token;
    StandIn.tap(main, R.id.clSolicitudesTramites);
    StandIn.tap(main, R.id.clConsultaPensionista);
    assertTrue(MainTest.shown(main) instanceof ConsultaPensionistaFragment);
    // The status loads in the background; the start date differs per user, 01/07/2018 here and
    // 15/02/2021 for the passport.
    StandIn.waitFor(() -> StandIn.screen(main).contains("Pensionista activo desde el 01/07/2018"));
    assertEquals(userToken, SessionState.token);
    assertFalse(SessionState.tipoRepresentante.isEmpty());

    StandIn.grantStorage(main);
    StandIn.tap(main, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se guardó"));
    assertTrue(StandIn.pdfText(PayslipsTest.latestDownload()).contains("001234567"));
    StandIn.tap(main, R.id.btCompartir);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    // The back link replaces this screen with another fragment.
    StandIn.tap(main, R.id.tvVolverSolicitudesTramites);
    assertFalse(MainTest.shown(main) instanceof ConsultaPensionistaFragment);

    MainActivity next = MenuTest.openMenu(StandIn.login("Pasaporte", "PA5512034"));
    StandIn.tap(next, R.id.clSolicitudesTramites);
    StandIn.tap(next, R.id.clConsultaPensionista);
    StandIn.waitFor(() -> StandIn.screen(next).contains("Pensionista activo desde el 15/02/2021"));
    StandIn.grantStorage(next);
    StandIn.tap(next, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se guardó"));
    assertTrue(StandIn.pdfText(PayslipsTest.latestDownload()).contains("PA5512034"));
  }
}
