/*
 * Inflates every layout file of the app inside a started SplashActivity, so each one uses that
 * activity's theme. It fails with the layout's name when any one of them throws.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pe.gob.selbenix.servicio.view.ui.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
  @Test
  public void everyLayoutOfTheAppInflatesWithItsTheme() {
    SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // Lists the file names from the source folder, a path relative to the working directory.
    // Requiring more than 30 fails the test when the folder is missing or wrong.
    String[] files = new File("src/main/res/layout").list();
    assertTrue(files.length > 30);
    for (String file : files) {
      String name = file.replace(".xml", "");
      int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
      try {
        assertNotNull(LayoutInflater.from(activity).inflate(id, new FrameLayout(activity), false));
      } catch (RuntimeException e) {
        // Wraps the failure with the layout name so the broken file is named in the report.
        throw new AssertionError(name, e);
      }
    }
  }
}
