/*
 * Tests the requests, advice and more-information screens. Rows depend on the profile: a DNI
 * pensioner sees the pensioner query but not CalnoDex, while a contributor sees the reverse. Most
 * rows start a VIEW intent, which the loops check one by one. Calling needs the CALL_PHONE
 * permission. The guest info screen is opened directly with an invitedProfile extra and closes
 * with its button.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.aportes.ui.CalnoDexFragment;
import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MasInformacionActivity;

/** Solicitudes y trámites, Nuestra asesoría and Más información. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  @Test
  public void requestsShowTheRowsOfTheProfileAndOpenThem() throws Exception {
    MainActivity main = MenuTest.openMenu(StandIn.login("41234567"));
    StandIn.tap(main, R.id.clSolicitudesTramites);
    // For a pensioner, the status row is visible and the contributor-only CalnoDex row is hidden.
    assertEquals(View.VISIBLE, main.findViewById(R.id.clConsultaPensionista).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.clCalnoDex).getVisibility());
    for (int row : new int[] {R.id.clSolicitarPagoADomicilio, R.id.clQuieroRealizarOtraSolicitud, R.id.clCobrarMiPensionDesdeExtranjero, R.id.clQuieroRealizarUnReclamo, R.id.clQuieroPresentarUnaDisconformidad}) {
      StandIn.tap(main, row);
      assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
    // For this DNI login the status row opens a link; PensionerStatusTest shows it opening the
    // in-app screen after foreign-document logins.
    StandIn.tap(main, R.id.clConsultaPensionista);
    assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    StandIn.tap(main, R.id.clAutorizarDatosConEntidadesFinancieras);
    // The financial-data authorization row opens an in-app fragment, not a link.
    assertTrue(MainTest.shown(main) instanceof AuthorizationFragment);

    MainActivity contributor = MenuTest.openMenu(StandIn.login("07654321"));
    StandIn.tap(contributor, R.id.clSolicitudesTramites);
    assertEquals(View.GONE, contributor.findViewById(R.id.clConsultaPensionista).getVisibility());
    // The contributor's rows include online contributions as an independent, which opens a link,
    // and CalnoDex, which opens a fragment.
    StandIn.tap(contributor, R.id.clQuieroAportarEnLineaComoIndependiente);
    assertEquals(Intent.ACTION_VIEW, shadowOf(contributor).getNextStartedActivity().getAction());
    StandIn.tap(contributor, R.id.clCalnoDex);
    assertTrue(MainTest.shown(contributor) instanceof CalnoDexFragment);
  }

  @Test
  public void adviceCallsOnlyWithThePermission() throws Exception {
    MainActivity main = MenuTest.openMenu(StandIn.login("07654321"));
    StandIn.tap(main, R.id.clNuestraAsesoria);
    StandIn.tap(main, R.id.clOnpTeEscucha);
    // Without CALL_PHONE, tapping the phone row only shows a dialog explaining the permission.
    assertTrue(StandIn.dialogText().contains("Para llamar se necesita el permiso"));
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    StandIn.tap(main, R.id.clOnpTeEscucha);
    // Once the permission is granted, the same row places a call with ACTION_CALL.
    assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
    for (int row : new int[] {R.id.clEscribenosPorWhatsApp, R.id.clEscribenos, R.id.clCanalesDeAutoservicio, R.id.clPuntosDeAtencion, R.id.clPlataformaMacExpress, R.id.clCentroDeAtencion}) {
      StandIn.tap(main, row);
      assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }
  }

  @Test
  public void moreInformationLinksAndClose() throws Exception {
    StandIn.start();
    Intent intent = new Intent().putExtra("invitedProfile", "4");
    MasInformacionActivity info = Robolectric.buildActivity(MasInformacionActivity.class, intent).setup().get();
    // Idles so the screen finishes setting up before its rows are tapped.
    StandIn.idle();
    for (int row : new int[] {R.id.clQuieroMiPension, R.id.clPensionProporcional, R.id.clClaveVirtual, R.id.clAfiliarmeFacultativamente, R.id.clCronogramaPagos, R.id.clOtrasAtenciones}) {
      StandIn.tap(info, row);
      assertEquals(Intent.ACTION_VIEW, shadowOf(info).getNextStartedActivity().getAction());
    }
    StandIn.tap(info, R.id.btCerrar);
    // The close button finishes the guest info screen.
    assertTrue(info.isFinishing());
  }
}
