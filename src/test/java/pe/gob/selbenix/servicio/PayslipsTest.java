/*
 * Tests the pensioner's payslip screen: the amount, the PDF download once storage permission is
 * granted, sharing, the regime picker, the list of past payslips and the screen's links. Results
 * arrive from background calls, so each step waits on the amount text or on the "saved" dialog.
 * latestDownload picks the newest file in Downloads, and pdfText reads it back. This relies on
 * ShadowPdfDocument writing a real PDF.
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

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.CronogramaPagosFragment;

@RunWith(RobolectricTestRunner.class)
public class PayslipsTest {
  /**
   * The amount button shows the value with its currency, for example "S/ 980.50".
   */
  static String amount(MainActivity main) {
    return ((TextView) main.findViewById(R.id.btMontoPension)).getText().toString();
  }

  @Test
  public void latestPayslipIsShownDownloadedAndShared() throws Exception {
    MainActivity main = StandIn.login("41234567");
    StandIn.waitFor(() -> amount(main).equals("S/ 980.50"));
    assertTrue(StandIn.screen(main).contains("Ana"));

    // Without storage permission the first download only shows a "permission required" dialog; the
    // tap is repeated after the grant.
    StandIn.tap(main, R.id.btDescargar);
    assertTrue(StandIn.dialogText().contains("Permiso requerido"));
    StandIn.grantStorage(main);
    StandIn.tap(main, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su constancia de pago se guardó"));
    String pdf = StandIn.pdfText(latestDownload());
    // The PDF text is the assertion message, so a failure shows what was written.
    assertTrue(pdf, pdf.contains("41234567") && pdf.contains("980.50"));

    StandIn.tap(main, R.id.btCompartir);
    // The chooser is started after background work, so the test polls for it instead of reading it
    // at once.
    StandIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

    // A second login with a foreign ID card must produce its own amount and PDF, not the first
    // user's.
    MainActivity other = StandIn.login("Carné de extranjería", "001234567");
    StandIn.waitFor(() -> amount(other).equals("S/ 1261.10"));
    StandIn.tap(other, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su constancia de pago se guardó"));
    String pdf2 = StandIn.pdfText(latestDownload());
    assertTrue(pdf2, pdf2.contains("001234567") && pdf2.contains("1261.10"));
  }

  /**
   * Sorts newest first by modification time and returns index 0; an empty folder throws
   * ArrayIndexOutOfBoundsException, and files with equal times keep the order listFiles gave them.
   */
  static java.io.File latestDownload() {
    java.io.File[] files = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).listFiles();
    java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
    return files[0];
  }

  @Test
  public void regimePickerRowsAndLinks() throws Exception {
    MainActivity main = StandIn.login("41234567");
    StandIn.waitFor(() -> amount(main).equals("S/ 980.50"));
    StandIn.tap(main, R.id.clTipoRegimen);
    StandIn.clickText(StandIn.dialogView(), "Régimen 20530");
    // Switching regime changes the amount at once, with no wait: 19990 shows 980.50, 20530 shows
    // 601.30.
    assertEquals("S/ 601.30", amount(main));
    StandIn.grantStorage(main);
    StandIn.tap(main, R.id.btDescargar);
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su constancia de pago se guardó"));
    assertTrue(StandIn.pdfText(latestDownload()).contains("601.30"));
    // The "saved" dialog is closed so the next wait for the same text cannot succeed on this stale
    // dialog before the new download finishes.
    org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

    StandIn.tap(main, R.id.clMisConstanciasPagoTab);
    StandIn.clickText(main.findViewById(R.id.rvRegimenConstancia), "Régimen 19990");
    // Picking a regime on the payslips tab shows its list of months; tapping a month downloads
    // that payslip, 975.20 for October.
    assertEquals(View.VISIBLE, main.findViewById(R.id.iListaMisConstanciaPago).getVisibility());
    StandIn.clickText(main.findViewById(R.id.rvConstanciaPago), "Octubre 2026");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su constancia de pago se guardó"));
    assertTrue(StandIn.pdfText(latestDownload()).contains("975.20"));

    StandIn.tap(main, R.id.clVideoTutorial);
    assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    StandIn.tap(main, R.id.btVerCronogramaPagos);
    assertTrue(MainTest.shown(main) instanceof CronogramaPagosFragment);
  }
}
