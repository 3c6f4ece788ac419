/*
 * Covers the question the home screen asks about loading contributions. A yes with storage granted
 * loads the total, the list and the downloadable report. A no shows the summary. Not-found and
 * unavailable answers show a message and hide the progress indicator. SessionState is read and set
 * between steps, and each test logs in afresh through StandIn.login.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class AportesTest {
  /**
   * Reads the total text that the waits compare against.
   */
  static String total(MainActivity main) {
    return ((TextView) main.findViewById(R.id.tvTotalAportesDeclarados)).getText().toString();
  }

  @Test
  public void yesLoadsTheContributionsTheListAndTheReport() throws Exception {
    // Clears the stored PDF so that the report checked later comes from this run.
    SessionState.pdfFile = null;
    MainActivity main = StandIn.login("07654321");
    assertEquals(View.VISIBLE, main.findViewById(R.id.clContenedorPregunta).getVisibility());
    // The first yes comes before storage is granted and brings up the permission dialog. The
    // second yes, after granting, starts the load.
    StandIn.tap(main, R.id.btRespuestaAfirmativa);
    assertTrue(StandIn.dialogText().contains("Permiso requerido"));
    StandIn.grantStorage(main);
    StandIn.tap(main, R.id.btRespuestaAfirmativa);
    // 245 contributions read as 20 years and 5 months, since 245 = 20 × 12 + 5.
    StandIn.waitFor(() -> total(main).equals("245 aportes Equivalente a 20 años y 5 meses"));
    assertEquals(View.GONE, main.findViewById(R.id.iCargandoPorcentaje).getVisibility());

    StandIn.tap(main, R.id.clMisAportesDeclaradosTab);
    assertEquals(View.VISIBLE, main.findViewById(R.id.iListaMisAporteDeclarado).getVisibility());
    StandIn.clickText(main.findViewById(R.id.rvAporteDeclarado), "Aportes acreditados: 245 aportes");
    StandIn.tap(main, R.id.clResumenAportanteTab);
    StandIn.tap(main, R.id.btDescargaConsolidado);
    StandIn.waitFor(() -> StandIn.dialogText().contains("Su reporte de aportes se guardó"));
    // The text of the newest download must carry both the document number and the total.
    String pdf = StandIn.pdfText(PayslipsTest.latestDownload());
    assertTrue(pdf, pdf.contains("07654321") && pdf.contains("245 aportes"));
  }

  @Test
  public void noShowsTheSummaryAndAMixedProfileGetsTheCodesMessage() throws Exception {
    MainActivity main = StandIn.login("45678912");
    StandIn.tap(main, R.id.btRespuestaNegativa);
    assertTrue(SessionState.loggedIn);
    assertEquals(View.VISIBLE, main.findViewById(R.id.clContenedorAportesAcreditados).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.clContenedorPregunta).getVisibility());

    MainActivity mixed = StandIn.login("10293847");
    // The mixed profile must first choose its profile in the dialog. Choosing the contributor side
    // then leads to the same no-information message as a user with no contributions.
    StandIn.clickInDialog(R.id.btAportante);
    StandIn.tap(mixed, R.id.btRespuestaAfirmativa);
    assertTrue(StandIn.dialogText().contains("No se encontró información de sus aportes"));
  }

  @Test
  public void notFoundAndUnavailableAnswersEndTheProgress() throws Exception {
    MainActivity none = StandIn.login("45678912");
    StandIn.grantStorage(none);
    StandIn.tap(none, R.id.btRespuestaAfirmativa);
    StandIn.waitFor(() -> StandIn.dialogText().contains("No se encontró información de sus aportes"));

    MainActivity down = StandIn.login("33334444");
    StandIn.tap(down, R.id.btRespuestaAfirmativa);
    StandIn.waitFor(() -> StandIn.dialogText().contains("no está disponible"));
    // After the unavailable answer, the progress indicator is hidden rather than left spinning.
    assertEquals(View.GONE, down.findViewById(R.id.iCargandoPorcentaje).getVisibility());
  }
}
