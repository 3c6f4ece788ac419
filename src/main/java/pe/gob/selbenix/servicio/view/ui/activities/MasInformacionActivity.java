/*
 * Shows one informational fragment chosen by the "invitedProfile" extra. The text is parsed as an
 * integer: 2 puts the sedes map fragment in R.id.container and 4 puts the afiliado info fragment
 * there.
 */
package pe.gob.selbenix.servicio.view.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.ui.listeners.AfiliadoInfoFragment;
import app.ui.listeners.SedesMapFragment;

import base.BaseActivity;

import java.util.LinkedHashMap;

import pe.gob.selbenix.servicio.R;

public final class MasInformacionActivity
  extends BaseActivity
{
  private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
  public final AfiliadoInfoFragment afiliadoInfoFragment = new AfiliadoInfoFragment(false);
  public final SedesMapFragment sedesMapFragment = new SedesMapFragment(false);
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_mas_informacion);
    // A missing extra leaves the container empty, and a non-numeric value makes Integer.parseInt
    // throw a NumberFormatException during onCreate. Any other number, e.g. 3, matches neither
    // branch and also leaves it empty.
    String profile = getIntent().getStringExtra("invitedProfile");
    Integer profileCode;
    if (profile == null) {
      profileCode = null;
    }
    else {
      profileCode = Integer.parseInt(profile);
    }
    if (profileCode != null && profileCode == 2) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.container, sedesMapFragment);
      transaction.commit();
    }
    else if (profileCode != null && profileCode == 4) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.container, afiliadoInfoFragment);
      transaction.commit();
    }
  }
  

  
}
