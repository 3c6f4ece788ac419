/*
 * Checks the login screen. The document type picker sets the number field's limit and the request
 * type, and a foreigner's login opens the main screen. The links and information buttons start
 * their intents. An available update stops both login and the map button.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputFilter;
import android.widget.EditText;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.callbacks.MultiCallback;
import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MasInformacionActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
  @Test
  public void documentTypePickerSetsTheFieldAndAForeignerLogsIn() throws Exception {
    LoginActivity login = StandIn.typeLogin("Carné de extranjería", "001234567", "clave123");
    EditText number = login.findViewById(R.id.etNuDocumento);
    // The foreigner document type limits the number field to 15 characters, and the request
    // carries type "4".
    assertEquals(15, ((InputFilter.LengthFilter) number.getFilters()[0]).getMax());
    assertEquals("4", login.loginRequest.getTipoDocumento());
    StandIn.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    // Builds MainActivity from the intent the login started, since Robolectric records started
    // activities without launching them.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    StandIn.idle();
    assertTrue(StandIn.screen(main).contains("Hola, Jorge."));
  }

  @Test
  public void linksOpenTheirPagesAndTheInformationScreens() throws Exception {
    StandIn.start();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.tvOlvideContraseña).performClick();
    // getNextStartedActivity removes each intent as it reads it, so every assertion sees the
    // intent from the click just before it.
    assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
    login.findViewById(R.id.tvNoTengoClaveVirtual).performClick();
    assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());

    login.findViewById(R.id.clUbicanosContainer).performClick();
    Intent map = shadowOf(login).getNextStartedActivity();
    assertEquals(MasInformacionActivity.class.getName(), map.getComponent().getClassName());
    // The two information containers open MasInformacionActivity with invitedProfile "2" for the
    // map and "4" for more information.
    assertEquals("2", map.getStringExtra("invitedProfile"));
    login.findViewById(R.id.clMasInformacionContainer).performClick();
    assertEquals("4", shadowOf(login).getNextStartedActivity().getStringExtra("invitedProfile"));
  }

  @Test
  public void anAvailableUpdateStopsLoginAndTheMap() throws Exception {
    StandIn.start();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    FakeAppUpdateManager updates = new FakeAppUpdateManager(login);
    updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
    // The fake update info goes straight to MultiCallback, which sets updateChecked.
    new MultiCallback(login).onSuccess(updates.getAppUpdateInfo().getResult());
    assertTrue(login.updateChecked);

    ((EditText) login.findViewById(R.id.etNuDocumento)).setText("41234567");
    ((EditText) login.findViewById(R.id.etClaveVirtual)).setText("clave123");
    login.findViewById(R.id.btIngresar).performClick();
    login.findViewById(R.id.clUbicanosContainer).performClick();
    StandIn.idle();
    assertTrue(StandIn.dialogText().contains("Play Store"));
    // With the update pending, neither the login button nor the map tap starts an activity, and a
    // dialog mentioning the Play Store shows instead.
    assertEquals(null, shadowOf(login).getNextStartedActivity());
  }
}
