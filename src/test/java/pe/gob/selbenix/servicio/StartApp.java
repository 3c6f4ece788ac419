package pe.gob.selbenix.servicio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import pe.gob.selbenix.servicio.view.ui.activities.SplashActivity;

/**
 * The start command (see README): runs the launcher activity under Robolectric against the
 * stand-in server, follows the splash to the login screen, and saves both screens as PNG files
 * in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    System.out.println("Backend: " + StandIn.start());
    Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    save(splash, "splash");
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    Intent next = shadowOf(splash).getNextStartedActivity();
    Activity login = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    StandIn.waitFor(() -> true);
    save(login, "login");
    System.out.println("Started: " + login.getClass().getSimpleName());
  }

  static void save(Activity activity, String name) throws Exception {
    save(activity.getWindow().getDecorView().getRootView(), name, View.MeasureSpec.EXACTLY);
  }

  /** A window's views as a picture: the whole screen (EXACTLY), or a dialog at its own size (AT_MOST). */
  static void save(View root, String name, int mode) throws Exception {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, mode), View.MeasureSpec.makeMeasureSpec(1920, mode));
    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen saved: target/screens/" + name + ".png");
  }
}
