/*
 * Exercises the screen where a pensioner authorizes financial entities to use his data. The open
 * helper logs in, waits for the home amount, and goes through the menu to the screen. The choose
 * helper picks a regime and an entity through their dialogs and ticks the consent box. The list
 * and question helpers read the rows and the confirm message that assertions compare. The tests
 * register and delete an authorization, check that each pensioner sees only his own list, and
 * check that an expired token turns the entity listing into an error message.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.resoluciones.AuthorizationFragment;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorizationsTest {
  static MainActivity open(String type, String document) throws Exception {
    MainActivity main = StandIn.login(type, document);
    // The amount starting with "S/ " shows the home screen has loaded before the test navigates
    // away from it.
    StandIn.waitFor(() -> PayslipsTest.amount(main).startsWith("S/ "));
    MenuTest.openMenu(main);
    StandIn.tap(main, R.id.clSolicitudesTramites);
    StandIn.tap(main, R.id.clAutorizarDatosConEntidadesFinancieras);
    return main;
  }

  /** Chooses the regime, waits for its entities, and chooses one. */
  static void choose(MainActivity main, String regime, String entity) throws Exception {
    StandIn.tap(main, R.id.clRegimen);
    StandIn.clickText(StandIn.dialogView(), regime);
    // The entity dialog is opened only once the fragment's cooperativaList holds the entity,
    // because the list fills after the regime is chosen. String.valueOf turns a still-null list
    // into "null" instead of throwing.
    StandIn.waitFor(() -> String.valueOf(((AuthorizationFragment) MainTest.shown(main)).cooperativaList).contains(entity));
    StandIn.tap(main, R.id.clEntidadFinanciera);
    StandIn.clickText(StandIn.dialogView(), entity);
    ((CheckBox) main.findViewById(R.id.cbAutorizacion)).setChecked(true);
  }

  static String list(MainActivity main) {
    // Reads the row texts of the authorization list so tests can search them with contains.
    return StandIn.texts(main.findViewById(R.id.rvAutorizarDatosConEntidadesFinancieras));
  }

  /** The message of the confirm dialog showing last. */
  static String question() {
    // Reads the message from dialogView, the dialog showing last, which after a tap on add or
    // delete is the confirm dialog.
    return ((android.widget.TextView) StandIn.dialogView().findViewById(R.id.tvSessionMessage)).getText().toString();
  }

  @Test
  @Config(qualifiers = "xxhdpi")
  public void registerThenDeleteAnAuthorization() throws Exception {
    MainActivity main = open(null, "41234567");
    StandIn.waitFor(() -> list(main).contains("Cooperativa Santa Rosa"));
    StandIn.tap(main, R.id.btAgregarAutorizacion);
    // A tap on add before any entity is chosen shows a dialog containing "Autorizar". It is
    // dismissed before choosing.
    assertTrue(StandIn.dialogText().contains("Autorizar"));
    StandIn.clickInDialog(R.id.btDialog);

    choose(main, "Régimen 20530", "Cooperativa Magisterial");
    StandIn.tap(main, R.id.btAgregarAutorizacion);
    assertEquals("¿Desea autorizar el uso de sus datos a Cooperativa Magisterial?", question());
    StartApp.save(StandIn.dialogView(), "authorization_confirm", View.MeasureSpec.AT_MOST);
    StandIn.clickInDialog(R.id.btSi);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se registró correctamente"));
    StandIn.clickInDialog(R.id.btDialog);
    StandIn.waitFor(() -> list(main).contains("Cooperativa Magisterial"));
    StartApp.save(main, "authorizations");

    // Deletes by tapping the delete icon in the row that names the entity.
    StandIn.clickInRow(main.findViewById(R.id.rvAutorizarDatosConEntidadesFinancieras), "Cooperativa Magisterial", R.id.ivEliminar);
    assertEquals("¿Desea eliminar la autorización de Cooperativa Magisterial?", question());
    StandIn.clickInDialog(R.id.btSi);
    StandIn.waitFor(() -> StandIn.dialogText().contains("correctamente"));
    StandIn.clickInDialog(R.id.btDialog);
    // Waits until the deleted entity is gone while the authorization already present stays.
    StandIn.waitFor(() -> !list(main).contains("Cooperativa Magisterial") && list(main).contains("Cooperativa Santa Rosa"));
  }

  @Test
  public void anotherPensionerSeesOnlyHisOwn() throws Exception {
    MainActivity main = open("Carné de extranjería", "001234567");
    choose(main, "Régimen 19990", "Caja Municipal Arequipa");
    StandIn.tap(main, R.id.btAgregarAutorizacion);
    StandIn.clickInDialog(R.id.btSi);
    StandIn.waitFor(() -> StandIn.dialogText().contains("se registró correctamente"));
    StandIn.clickInDialog(R.id.btDialog);
    StandIn.waitFor(() -> list(main).contains("Caja Municipal Arequipa"));
    // The second pensioner's list does not include the first pensioner's authorization.
    assertFalse(list(main).contains("Cooperativa Santa Rosa"));

    MainActivity first = open(null, "41234567");
    StandIn.waitFor(() -> list(first).contains("Cooperativa Santa Rosa"));
    assertFalse(list(first).contains("Caja Municipal Arequipa"));

    // The session expires: each call the screen makes shows its message
    session.SessionState.token = "caducado";
    StandIn.tap(first, R.id.clRegimen);
    StandIn.clickText(StandIn.dialogView(), "Régimen 19990");
    // The error appears once the regime is chosen, since listing the entities is the next call the
    // screen makes.
    StandIn.waitFor(() -> StandIn.dialogText().contains("No se pudieron listar las entidades financieras."));
  }
}
