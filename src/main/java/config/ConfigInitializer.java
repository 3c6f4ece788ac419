package config;

import android.content.Context;

import shared.SharedConstants;

/** Start-up configuration, run by the splash screen. */
public final class ConfigInitializer {
  private ConfigInitializer() {}

  /** Reads the backend's address from its system property, else keeps the default. */
  public static void initialize(Context context) {
    SharedConstants.setBackendUrl(
      System.getProperty(SharedConstants.BACKEND_PROPERTY, SharedConstants.DEFAULT_BACKEND));
  }
}
