/*
 * Shows the splash layout and initializes app configuration and Firebase Analytics. It then writes
 * the version label into tvVersion through an inline cached lookup and, after 2000 ms, runs
 * SplashLoginRedirect.
 */
package pe.gob.selbenix.servicio.view.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import actualizardatos.repository.SplashLoginRedirect;

import com.google.firebase.analytics.FirebaseAnalytics;

import base.BaseActivity;

import config.ConfigInitializer;

import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;

/**
 * SplashActivity.
 */
public final class SplashActivity
  extends BaseActivity
{
  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Has to come before the lookup below, or findViewById cannot find tvVersion.
    setContentView(R.layout.activity_splash);
    ConfigInitializer.initialize(this);
    FirebaseAnalytics.getInstance(this);
    // Caches the view only when it is non-null, and the cast below uses it directly.
    LinkedHashMap<Integer, View> map = viewCache;
    Integer versionId = R.id.tvVersion;
    View view = map.get(versionId);
    if (view == null) {
      view = findViewById(R.id.tvVersion);
      if (view != null) {
        map.put(versionId, view);
      }
    }
    ((AppCompatTextView) view).setText(
      "Versión 1.04");
    (new Handler()).postDelayed(new SplashLoginRedirect(this, 1), 2000L);
  }
  

  
}
