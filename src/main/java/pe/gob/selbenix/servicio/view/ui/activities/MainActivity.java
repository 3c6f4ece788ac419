/*
 * Hosts the signed-in main screen. onCreate stores the launching intent's token in SessionState
 * and decodes its payload into JSON for loadPersonData. loadPersonData fills
 * SessionState.personData, greets the user, and then either swaps in a fragment for a single user
 * type or shows a profile dialog for a mixed type. selectTab and updateBottomTabs style the bottom
 * tabs, currentTab tracks the chosen one, and onKeyDown reroutes the back key. The fragments are
 * created once as fields and reused on every swap into R.id.container.
 */
package pe.gob.selbenix.servicio.view.ui.activities;

import android.os.Build;
import app.json.JsonMapper;
import app.jwt.JwtDecoder;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.dialogs.MainNavClickListener;
import app.dialogs.MenuItemClickListener;
import app.dialogs.ServiceUtils;
import app.ui.listeners.AfiliadoInfoFragment;
import app.ui.listeners.SedesMapFragment;

import base.BaseActivity;

import click.ActionClickListener;
import click.CooperativaClickListener;
import click.NavigationClickListener;


import java.util.LinkedHashMap;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;


import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.PersonData;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MisConstanciasPagoFragment;

import session.SessionState;

/**
 * MainActivity.
 */
public final class MainActivity
  extends BaseActivity
{
  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
  public final ActualizarDatosFragment actualizarDatosFragment = new ActualizarDatosFragment();
  public final MenuFragment menuFragment = new MenuFragment(this);
  public final MisConstanciasPagoFragment misConstanciasPagoFragment = new MisConstanciasPagoFragment();
  public final MisAportesAcreditadosFragment misAportesFragment = new MisAportesAcreditadosFragment();
  public final SedesMapFragment sedesMapFragment = new SedesMapFragment(true);
  public final AfiliadoInfoFragment afiliadoInfoFragment = new AfiliadoInfoFragment(true);
  public int currentTab = 1;
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.activity_main);
    // String.valueOf turns a missing extra into the text "null", so SessionState.token is never
    // null.
    String token = String.valueOf(getIntent().getStringExtra("token"));
    SessionState.token = token;
    // From API 26 JwtDecoder reads the token. Older devices decode the payload here with
    // android.util.Base64.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
      loadPersonData(new JwtDecoder(token).decode().toString());
    } else {
      // Any failure here, such as a token without a second dot-separated part, is swallowed.
      // loadPersonData is then skipped, so no greeting is set and no fragment is swapped in.
      try {
        // The token payload is its second, URL-safe Base64 encoded part
        byte[] decoded = Base64.decode(StringsKt.split(token, new String[]{"."}, false, 0).get(1), Base64.URL_SAFE);
        String json = new String(decoded, Charsets.UTF_8);
        loadPersonData(json);
      } catch (Exception unused) {

      }
    }

    
    ((ConstraintLayout) getCachedView(R.id.clMisConstanciasPago)).setOnClickListener(
      new NavigationClickListener(this, 0));
    ((ConstraintLayout) getCachedView(R.id.clOnpTeEscucha)).setOnClickListener(
      new CooperativaClickListener(this, 0));
    ((ConstraintLayout) getCachedView(R.id.clActualizarMisDatos)).setOnClickListener(
      new ActionClickListener(this, 0));
    ((ConstraintLayout) getCachedView(R.id.clChateaConNosotros)).setOnClickListener(
      new MenuItemClickListener(this, 1));
    ((ConstraintLayout) getCachedView(R.id.clMenuConsultas)).setOnClickListener(
      new MainNavClickListener(this, 1));
    // currentTab starts at 1, so the first screen highlights the tab at position 1.
    selectTab(currentTab);
  }
  
  /**
   * Returns true for the back key in every case, so the activity is never closed by it. If the
   * container shows either record fragment, back offers to end the session; otherwise it restores
   * the user-type fragment and resets to tab 1. Other keys return false.
   */
  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      
      // Matches on the text from getCurrentFragmentTag, so it depends on each fragment's toString
      // containing its class name.
      if (StringsKt.contains(getCurrentFragmentTag(), "MisConstanciasPagoFragment", false) || StringsKt.contains(getCurrentFragmentTag(), "MisAportesAcreditadosFragment", false)) {
        ServiceUtils.helpers
          .showSessionExpiredDialog(
            getResources() == null? null : getResources().getString(R.string.title_cerrar_sesion),
            getResources() == null? null : getResources().getString(R.string.text_cerrar_sesion),
            this, this);
      }
      else {
        showTabForUserType();
        currentTab = 1;
        selectTab(currentTab);
      }
      return true;
    }
    return false;
  }
  
  /**
   * Acts only on the exact codes "A", "NA" and "P", since each hash branch is confirmed with
   * equals. "A" and "NA" put misAportesFragment in the container with the aportes label, and "P"
   * puts misConstanciasPagoFragment there with the constancias label. Any other code, including
   * the mixed ones, returns with the container unchanged.
   */
  public final void showTabForUserType()
  {
    String userType = SessionState.userType;
    int hashCode = userType.hashCode();
    if (hashCode != 65) {
      if (hashCode != 80) {
        if (hashCode != 2483) {
          return;
        }
        
        if (!userType.equals("NA")) {
          return;
        }
        
        ((AppCompatTextView) getCachedView(R.id.tvVerMisTab)).setText(getResources().getString(R.string.menu_ver_mis_aportes));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, misAportesFragment);
        transaction.commit();
        return;
      }
      
      if (!userType.equals("P")) {
        return;
      }
      
      ((AppCompatTextView) getCachedView(R.id.tvVerMisTab)).setText(getResources().getString(R.string.menu_ver_mis_constancias));
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.container, misConstanciasPagoFragment);
      transaction.commit();
    } else {
      if (!userType.equals("A")) {
        return;
      }
      
      ((AppCompatTextView) getCachedView(R.id.tvVerMisTab)).setText(getResources().getString(R.string.menu_ver_mis_aportes));
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.container, misAportesFragment);
      transaction.commit();
    }
  }
  
  /**
   * Stores the parsed PersonData before the greeting reads it back from SessionState. The four
   * mixed codes are tested on the trimmed user type. A single-type code is stored in SessionState
   * and shown through showTabForUserType; a mixed code opens the profile dialog instead.
   */
  public final void loadPersonData(String json) {
    PersonData personData = (PersonData) new JsonMapper().parse(json);
    SessionState.personData = personData;

    View v = getCachedView(R.id.tvBienvenido);
    ((AppCompatTextView) v).setText("Hola, " + ServiceUtils.helpers.capitalizeWords(StringsKt.trim(SessionState.personData.getName()).toString()) + '.');
    if (!StringsKt.trim(SessionState.personData.getUserType()).toString().equals("A,P") &&
      !StringsKt.trim(SessionState.personData.getUserType()).toString().equals("P,A") &&
      !StringsKt.trim(SessionState.personData.getUserType()).toString().equals("NA,P") &&
      !StringsKt.trim(SessionState.personData.getUserType()).toString().equals("P,NA")) {
      SessionState.INSTANCE.storeUserType(SessionState.personData.getUserType());
      showTabForUserType();
    } else {
      ServiceUtils.helpers.showProfileDialog(this, this, this);
    }
  }

  
  
  /**
   * Each listed case passes its own value to updateBottomTabs, so positions 0 through 4 restyle
   * the tabs and any other value leaves them unchanged.
   */
  public final void selectTab(int tab)
  {
    switch (tab) {
    case 0: 
      updateBottomTabs(0);
      break;
    case 2: 
      updateBottomTabs(2);
      break;
    case 1: 
      updateBottomTabs(1);
      break;
    case 3: 
      updateBottomTabs(3);
      break;
    case 4: 
      updateBottomTabs(4);
      break;
    }
  }
  
  /**
   * Shows only the selected tab's underline and bolds its label, with 0 meaning View.VISIBLE, 8
   * meaning View.GONE, and typeface style 1 bold and 0 normal. For example, 3 shows
   * vBottomActualizarDatos and bolds tvMenuActualizarDatos while the other three tabs go hidden
   * and normal. Position 0 matches no tab, so all four are cleared.
   */
  public final void updateBottomTabs(int selectedPosition)
  {
    getCachedView(R.id.vBottomVerMisTab).setVisibility(selectedPosition == 1 ? 0 : 8);
    ((AppCompatTextView)getCachedView(R.id.tvVerMisTab)).setTypeface(null, selectedPosition == 1 ? 1 : 0);
    getCachedView(R.id.vBottomActualizarDatos).setVisibility(selectedPosition == 3 ? 0 : 8);
    ((AppCompatTextView)getCachedView(R.id.tvMenuActualizarDatos)).setTypeface(null, selectedPosition == 3 ? 1 : 0);
    getCachedView(R.id.vBottomPuntosDeAtencion).setVisibility(selectedPosition == 2 ? 0 : 8);
    ((AppCompatTextView)getCachedView(R.id.tvPuntosDeAtencion)).setTypeface(null, selectedPosition == 2 ? 1 : 0);
    getCachedView(R.id.vBottomMasInformacion).setVisibility(selectedPosition == 4 ? 0 : 8);
    ((AppCompatTextView)getCachedView(R.id.tvMasInformacion)).setTypeface(null, selectedPosition == 4 ? 1 : 0);
  }
  
  /**
   * The same memoized lookup as on the login screen: non-null finds are cached, misses are
   * searched again, and absent ids return null.
   */
  public final View getCachedView(int id)
  {
    LinkedHashMap<Integer, View> map = viewCache;
    View view = map.get(id);
    if (view == null) {
      view = findViewById(id);
      if (view != null) {
        map.put(id, view);
      }
    }
    return view;
  }
  
  /**
   * Returns the text of the fragment in R.id.container, or "null" when the container is empty,
   * which matches neither name that onKeyDown checks.
   */
  public final String getCurrentFragmentTag()
  {
    return String.valueOf(getSupportFragmentManager().findFragmentById(R.id.container));
  }
  

}
