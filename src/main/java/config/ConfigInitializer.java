package config;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import shared.SharedConstants;

/** Start-up configuration, run by the splash screen. */
public final class ConfigInitializer {
  private ConfigInitializer() {}

  /** Starts Firebase, and reads the backend's address from its system property, else keeps the default. */
  public static void initialize(Context context) {
    FirebaseApp.initializeApp(context);
    SharedConstants.setBackendUrl(
      System.getProperty(SharedConstants.BACKEND_PROPERTY, SharedConstants.DEFAULT_BACKEND));
  }
}
