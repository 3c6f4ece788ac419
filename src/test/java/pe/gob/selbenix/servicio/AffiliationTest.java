/*
 * Drives the affiliation check screen under Robolectric. The open helper logs in with a document
 * number, opens the menu, and taps through the requests section to the check. Each test then waits
 * on what the screen shows. One document number yields the affiliation text, the date, the PDF
 * download, sharing and the way back. Another yields only the not-affiliated message, and the text
 * stays empty.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.SolicitudesTramitesFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AffiliationTest {
  static MainActivity open(String document) throws Exception {
    // The taps follow this order because the check's entry sits inside the requests section. The
    // activity returned is the one MenuTest.openMenu gives back.
    MainActivity main = MenuTest.openMenu(StandIn.login(document));
    StandIn.tap(main, R.id.clSolicitudesTramites);
    StandIn.tap(main, R.id.clCalnoDex);
    return main;
  }

  @Test
  public void affiliatedUserSeesTheTextAndGetsThePdf() throws Exception {
    MainActivity main = open("07654321");
    TextView text = main.findViewById(R.id.tvCondicionAfiliacionTexto);
    // The condition text fills in after the screen opens, so the test polls with waitFor instead
    // of reading it at once.
    StandIn.waitFor(() -> text.getText().toString().contains("Sistema Nacional de Pensiones"));
    assertTrue(((TextView) main.findViewById(R.id.tvFechaEmision)).getText().toString().startsWith("Fecha de emisión: "));
    assertEquals(View.VISIBLE, main.findViewById(R.id.btDescargar).getVisibility());

    // Storage is granted before the download tap, so the tap goes on to save the file.
    StandIn.grantStorage(main);
    StandIn.tap(main, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su constancia de afiliación se guardó"));
    // Takes the first file listed in the app's downloads folder. The name check after it holds
    // when that file is the PDF just saved.
    java.io.File pdf = main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS).listFiles()[0];
    assertTrue(pdf.getName(), pdf.getName().startsWith("Consulta_de_afiliación_07654321_"));
    try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.pdmodel.PDDocument.load(pdf)) {
      assertEquals(1, document.getNumberOfPages());
    }
    StandIn.tap(main, R.id.btCompartir);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
    StandIn.tap(main, R.id.tvVolverSolicitudesTramites);
    assertTrue(MainTest.shown(main) instanceof SolicitudesTramitesFragment);
  }

  @Test
  public void userOutsideTheNationalSystemGetsTheMessage() throws Exception {
    MainActivity main = open("45678912");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Usted no se encuentra afiliado"));
    // The empty text shows that the screen filled in nothing for a user outside the system.
    assertEquals("", ((TextView) main.findViewById(R.id.tvCondicionAfiliacionTexto)).getText().toString());
  }
}
