/*
 * Tests the resolutions screen: regimes load first, choosing one loads its resolutions, and each
 * row can download or share its document. A second pensioner sees only their own regime. A refused
 * token must end in an error dialog rather than a list. open logs in (null type keeps DNI), opens
 * the menu and requests, and taps the resolutions row.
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResolutionsTest {
  static MainActivity open(String type, String document) throws Exception {
    MainActivity main = MenuTest.openMenu(StandIn.login(type, document));
    StandIn.tap(main, R.id.clSolicitudesTramites);
    // The code hides this row for every profile; its own listener opens the screen
    StandIn.tap(main, R.id.clMisResoluciones);
    return main;
  }

  @Test
  @Config(qualifiers = "xxhdpi")
  public void regimesResolutionsAndTheirDocuments() throws Exception {
    MainActivity main = open(null, "41234567");
    // The regime list loads in the background; this DNI has both 19990 and 20530.
    StandIn.waitFor(() -> StandIn.texts(main.findViewById(R.id.rvRegimen)).contains("20530"));
    StandIn.clickText(main.findViewById(R.id.rvRegimen), "19990");
    StandIn.waitFor(() -> main.findViewById(R.id.iMisResoluciones).getVisibility() == View.VISIBLE
        && StandIn.texts(main.findViewById(R.id.rvMisResoluciones)).contains("Resolución De Reintegro"));
    // Regime 19990 holds two resolutions for this pensioner, kept in the static session.
    assertEquals(2, SessionState.resoluciones.size());
    StartApp.save(main, "resolutions");

    StandIn.grantStorage(main);
    // clickInRow finds the row whose text contains the title and taps its download icon, not the
    // row itself.
    StandIn.clickInRow(main.findViewById(R.id.rvMisResoluciones), "Resolución De Reintegro", R.id.ivDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se guardó"));
    String pdf = StandIn.pdfText(PayslipsTest.latestDownload());
    // The PDF must carry both the resolution number and the pensioner's document.
    assertTrue(pdf, pdf.contains("0000311-2021") && pdf.contains("41234567"));
    StandIn.clickInRow(main.findViewById(R.id.rvMisResoluciones), "Resolución De Pensión", R.id.ivCompartir);
    StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
  }

  @Test
  public void anotherPensionerGetsHisOwnAndAFailedCallShowsItsMessage() throws Exception {
    MainActivity main = open("Pasaporte", "PA5512034");
    StandIn.waitFor(() -> StandIn.texts(main.findViewById(R.id.rvRegimen)).contains("19990"));
    // The passport holder has only regime 19990.
    assertTrue(!StandIn.texts(main.findViewById(R.id.rvRegimen)).contains("20530"));
    StandIn.clickText(main.findViewById(R.id.rvRegimen), "19990");
    StandIn.waitFor(() -> StandIn.texts(main.findViewById(R.id.rvMisResoluciones)).contains("Resolución De Pensión"));
    StandIn.grantStorage(main);
    StandIn.clickInRow(main.findViewById(R.id.rvMisResoluciones), "Resolución De Pensión", R.id.ivDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se guardó"));
    assertTrue(StandIn.pdfText(PayslipsTest.latestDownload()).contains("PA5512034"));

    // The session expires: the server refuses the token
    SessionState.token = "caducado";
    StandIn.tap(main, R.id.btVolverARegimenes);
    StandIn.clickText(main.findViewById(R.id.rvRegimen), "19990");
    // The dialog text must name the screen and must not contain "se guardó", so the earlier saved
    // dialog cannot satisfy the wait; going back and choosing the regime again forces a new call
    // with the refused token.
    StandIn.waitFor(() -> StandIn.dialogText().contains("Mis resoluciones") && !StandIn.dialogText().contains("se guardó"));
  }
}
