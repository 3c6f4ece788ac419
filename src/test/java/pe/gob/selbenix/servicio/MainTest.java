/*
 * Checks the main screen's bottom bar after a DNI login: each tap on a bar item must put a given
 * fragment in R.id.container, the menu item toggles, and the back key returns to the first screen.
 * Other tests reuse shown to read the current fragment.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.aportes.ui.MisAportesAcreditadosFragment;
import app.ui.listeners.AfiliadoInfoFragment;
import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.fragments.ActualizarDatosFragment;
import pe.gob.selbenix.servicio.view.ui.fragments.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
  /**
   * Idles the main looper first so fragment transactions the last tap queued are committed;
   * without it the previous fragment would still be found.
   */
  static Fragment shown(MainActivity main) {
    StandIn.idle();
    return main.getSupportFragmentManager().findFragmentById(R.id.container);
  }

  @Test
  public void bottomBarMenuAndBackKey() throws Exception {
    MainActivity main = StandIn.login("07654321");
    assertTrue(shown(main) instanceof MisAportesAcreditadosFragment);
    StandIn.tap(main, R.id.clOnpTeEscucha);
    assertTrue(shown(main) instanceof SedesMapFragment);
    // The bar keeps its selected position in currentTab, here 2 after opening the map.
    assertEquals(2, main.currentTab);
    StandIn.tap(main, R.id.clChateaConNosotros);
    assertTrue(shown(main) instanceof AfiliadoInfoFragment);
    StandIn.tap(main, R.id.clActualizarMisDatos);
    assertTrue(shown(main) instanceof ActualizarDatosFragment);

    // Tapping the menu item twice toggles it: the second tap restores the fragment shown before
    // the menu, and the tab stays 3.
    StandIn.tap(main, R.id.clMenuConsultas);
    assertTrue(shown(main) instanceof MenuFragment);
    StandIn.tap(main, R.id.clMenuConsultas);
    assertTrue(shown(main) instanceof ActualizarDatosFragment);
    assertEquals(3, main.currentTab);

    // Back from any tab goes to the first screen and resets currentTab to 1.
    main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    assertTrue(shown(main) instanceof MisAportesAcreditadosFragment);
    assertEquals(1, main.currentTab);
    StandIn.tap(main, R.id.clActualizarMisDatos);
    StandIn.tap(main, R.id.clMisConstanciasPago);
    // Compares the exact class, so a subclass of MisAportesAcreditadosFragment would fail here.
    assertEquals(MisAportesAcreditadosFragment.class, shown(main).getClass());
  }
}
