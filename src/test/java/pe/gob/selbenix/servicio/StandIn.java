package pe.gob.selbenix.servicio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.StandInServer;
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
        throw new AssertionError("timed out waiting for the app");
      }
      Thread.sleep(20);
    }
  }
}
