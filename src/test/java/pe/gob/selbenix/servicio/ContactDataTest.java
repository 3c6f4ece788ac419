/*
 * Tests the contact data form. The open helper logs in and taps into the form. The save helper
 * types an email and a phone, taps save and confirms the question. The checks cover blank input, a
 * rejected email, a successful update that the next login shows, cancel restoring the stored
 * values, and a refused update that leaves the session data unchanged.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class ContactDataTest {
  static EditText field(MainActivity main, int id) {
    return main.findViewById(id);
  }

  static MainActivity open(String document) throws Exception {
    MainActivity main = StandIn.login(document);
    StandIn.tap(main, R.id.clActualizarMisDatos);
    return main;
  }

  static void save(MainActivity main, String email, String phone) {
    // Both fields are set on every call, so an empty argument clears that field on the form.
    field(main, R.id.etCorreo).setText(email);
    field(main, R.id.etCelular).setText(phone);
    StandIn.tap(main, R.id.btGuardarActualizarDatos);
    assertTrue(StandIn.dialogText().contains("¿Desea guardar sus nuevos datos de contacto?"));
    StandIn.clickInDialog(R.id.btSi);
  }

  @Test
  public void checksSavesAndTheNextLoginShowsTheNewEmail() throws Exception {
    MainActivity main = open("07654321");
    assertEquals("cmendoza@correo.pe", field(main, R.id.etCorreo).getText().toString());
    assertEquals("912345678", field(main, R.id.etCelular).getText().toString());

    // An email of a single space with an empty phone counts as neither given.
    save(main, " ", "");
    assertTrue(StandIn.dialogText().contains("Ingrese al menos un correo electrónico o un celular."));
    // This address is rejected, so the next save's address is the one the session ends up holding.
    save(main, "carlos@correo", "912345678");
    assertTrue(StandIn.dialogText().contains("Ingrese un correo electrónico válido."));
    save(main, "carlos.mendoza@correo.pe", "987000111");
    StandIn.waitFor(() -> StandIn.dialogText().contains("Sus datos se actualizaron correctamente."));
    // SessionState.personData carries the new email once the success message shows.
    assertEquals("carlos.mendoza@correo.pe", SessionState.personData.getEmail());

    // Logging in again reloads the form, which now shows both values stored by the save.
    MainActivity again = open("07654321");
    assertEquals("carlos.mendoza@correo.pe", field(again, R.id.etCorreo).getText().toString());
    assertEquals("987000111", field(again, R.id.etCelular).getText().toString());
  }

  @Test
  public void cancelPutsTheStoredValuesBack() throws Exception {
    MainActivity main = open("41234567");
    field(main, R.id.etCorreo).setText("otro@correo.pe");
    StandIn.tap(main, R.id.btCancelarActualizarDatos);
    assertTrue(StandIn.dialogText().contains("¿Desea descartar los cambios?"));
    StandIn.clickInDialog(R.id.btSi);
    // Confirming the discard puts back the stored email in place of the typed one.
    assertEquals("ana.quispe@correo.pe", field(main, R.id.etCorreo).getText().toString());

    // The server does not know this user id: it refuses, and its message shows
    SessionState.personData.setUserId("9999");
    save(main, "ana@correo.pe", "");
    StandIn.waitFor(() -> StandIn.dialogText().contains("No se encontró al usuario."));
    // After the refusal, the session keeps the email it had before.
    assertEquals("ana.quispe@correo.pe", SessionState.personData.getEmail());
  }
}
