package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.SplashActivity;
import session.SessionState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void splashHandsOverToLoginWhichLoadsTheDocumentTypes() throws Exception {
    StandIn.start();
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertEquals("Versión 1.04", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());

    SessionState.documentTypes.clear();
    Robolectric.buildActivity(LoginActivity.class, next).setup();
    StandIn.waitFor(() -> SessionState.documentTypes.size() > 1);
    assertEquals("DNI", SessionState.documentTypes.get(0).getDescription());
  }
}
