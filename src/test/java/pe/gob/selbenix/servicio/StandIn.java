package pe.gob.selbenix.servicio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import pe.gob.selbenix.servicio.view.ui.activities.LoginActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;

import java.util.function.BooleanSupplier;

import server.StandInServer;
import session.SessionState;
import shared.SharedConstants;

/** Test helper: the stand-in server, started once per class loader, and waits for the app's background calls. */
public final class StandIn {
  private static StandInServer server;

  private StandIn() {}

  /** Starts the server on a free port and points the app's backend setting at it. */
  public static synchronized String start() throws Exception {
    if (server == null) {
      server = new StandInServer(0, StandInServer.defaultData()).start();
    }
    // As on a device, the public Downloads folder lies inside external storage, where the app's
    // FileProvider looks for the files it shares.
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    // Each test has its own storage folders, so the FileProvider forgets the ones it found before
    java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    paths.setAccessible(true);
    ((java.util.Map<?, ?>) paths.get(null)).clear();
    System.setProperty(SharedConstants.BACKEND_PROPERTY, server.url());
    SharedConstants.setBackendUrl(server.url());
    return server.url();
  }

  /** Runs the main looper until the condition holds: background calls post their results to it. */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out waiting for the app; dialog: " + dialogText());
      }
      Thread.sleep(20);
    }
  }

  /** Opens the login screen as the splash does, types the document and password, and taps Ingresar. */
  public static LoginActivity typeLogin(String document, String password) throws Exception {
    return typeLogin(null, document, password);
  }

  /** The same, first choosing the document type by its name in the picker (null keeps DNI). */
  public static LoginActivity typeLogin(String documentType, String document, String password) throws Exception {
    start();
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    if (documentType != null) {
      waitFor(() -> SessionState.documentTypes.size() > 1);
      login.findViewById(R.id.rlTiDocumento).performClick();
      idle();
      clickText(dialogView(), documentType);
    }
    ((EditText) login.findViewById(R.id.etNuDocumento)).setText(document);
    ((EditText) login.findViewById(R.id.etClaveVirtual)).setText(password);
    login.findViewById(R.id.btIngresar).performClick();
    return login;
  }

  /** Logs in with a DNI through the login screen and opens the main screen it starts. */
  public static MainActivity login(String document) throws Exception {
    return login(null, document);
  }

  /** Logs in with a document of that type and opens the main screen. */
  public static MainActivity login(String documentType, String document) throws Exception {
    LoginActivity login = typeLogin(documentType, document, "clave123");
    waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    Intent next = shadowOf(login).getNextStartedActivity();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    showsOnDisplay(main);
    idle();
    return main;
  }

  /** As on a device, the activity's context knows its display (Robolectric leaves it unset). */
  static void showsOnDisplay(Activity activity) throws Exception {
    Class<?> context = Class.forName("android.app.ContextImpl");
    java.lang.reflect.Field type = context.getDeclaredField("mContextType");
    java.lang.reflect.Field activityType = context.getDeclaredField("CONTEXT_TYPE_ACTIVITY");
    type.setAccessible(true);
    activityType.setAccessible(true);
    type.setInt(activity.getBaseContext(), activityType.getInt(null));
  }

  /** Taps the view with that id, then lets the screen settle. */
  public static void tap(Activity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The texts of the dialog showing last, joined by " | ". */
  public static String dialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
  }

  /** The texts of the visible text views under a view, joined by " | ". */
  public static String texts(View view) {
    StringBuilder out = new StringBuilder();
    collect(view, out);
    return out.toString();
  }

  private static void collect(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Taps the view with that id in the dialog showing last. */
  public static void clickInDialog(int id) {
    ShadowDialog.getLatestDialog().findViewById(id).performClick();
    idle();
  }

  /** The activity's content as text. */
  public static String screen(Activity activity) {
    return texts(activity.getWindow().getDecorView());
  }

  /** The window of the dialog showing last. */
  public static View dialogView() {
    return ShadowDialog.getLatestDialog().getWindow().getDecorView();
  }

  /** Lays the views out, finds the one showing exactly this text and taps it or its clickable parent. */
  public static void clickText(View root, String text) {
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    root.layout(0, 0, 1080, root.getMeasuredHeight());
    View view = find(root, text);
    if (view == null) {
      throw new AssertionError("no \"" + text + "\" in: " + texts(root));
    }
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
    idle();
  }

  private static View find(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Grants the storage permissions the downloads ask for. */
  public static void grantStorage(Activity activity) {
    shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  /** The text of a PDF file. */
  public static String pdfText(java.io.File file) throws Exception {
    try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.pdmodel.PDDocument.load(file)) {
      return new org.apache.pdfbox.text.PDFTextStripper().getText(document);
    }
  }

  /** In a list, taps the view with that id inside the row that shows the text. */
  public static void clickInRow(View list, String rowText, int id) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 1080, list.getMeasuredHeight());
    for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
      View row = ((ViewGroup) list).getChildAt(i);
      if (texts(row).contains(rowText)) {
        row.findViewById(id).performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no row \"" + rowText + "\" in: " + texts(list));
  }
}
