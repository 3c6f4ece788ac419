/*
 * Tests the points-of-attention map, both as a guest opening MasInformacionActivity and as a
 * logged-in user opening it from the bottom bar. Both narrow the markers through the place pickers
 * and then poll with StandIn.waitFor until the marker count or titles match, since filtering goes
 * through background calls. markers reads titles from the fragment's googleMap, and pick taps a
 * field and then taps the choice in the newest dialog.
 */
package pe.gob.selbenix.servicio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.view.ui.activities.MainActivity;
import pe.gob.selbenix.servicio.view.ui.activities.MasInformacionActivity;
import session.SessionState;

/**
 * Native graphics mode has Robolectric draw views and the map with real rendering, which the
 * marker touch below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
  /**
   * Titles come in the order getMarkers returns them, so the List.of comparisons below only hold
   * because each one expects a single marker.
   */
  static List<String> markers(SedesMapFragment map) {
    List<String> titles = new ArrayList<>();
    for (Marker marker : map.googleMap.getMarkers()) {
      titles.add(marker.getTitle());
    }
    return titles;
  }

  /**
   * The choice is looked up in the newest dialog, so the field tap must open one; otherwise an
   * older dialog would be searched.
   */
  static void pick(androidx.fragment.app.FragmentActivity activity, int field, String choice) {
    StandIn.tap(activity, field);
    StandIn.clickText(StandIn.dialogView(), choice);
  }

  @Test
  public void guestFiltersThePointsByPlaceAndTypeAndGetsDirections() throws Exception {
    StandIn.start();
    MasInformacionActivity activity = Robolectric.buildActivity(MasInformacionActivity.class,
        new Intent().putExtra("invitedProfile", "2")).setup().get();
    SedesMapFragment map = (SedesMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    StandIn.waitFor(() -> markers(map).size() == 9);
    // Even without a login, opening the map as a guest must leave a session id.
    assertTrue(!SessionState.sessionId.isEmpty());

    pick(activity, R.id.clDepartamento, "AREQUIPA");
    // Arequipa narrows to 2 markers and 1 province; choosing Lima next gives 5 and 2, so a new
    // department replaces the old filter rather than adding to it.
    StandIn.waitFor(() -> markers(map).size() == 2 && map.provinciaItems.size() == 1);
    pick(activity, R.id.clDepartamento, "LIMA");
    StandIn.waitFor(() -> markers(map).size() == 5 && map.provinciaItems.size() == 2);
    StartApp.save(activity, "map_lima");
    pick(activity, R.id.clProvincia, "LIMA");
    StandIn.waitFor(() -> markers(map).size() == 4 && map.distritoItems.size() == 3);
    pick(activity, R.id.clDistrito, "MIRAFLORES");
    StandIn.waitFor(() -> markers(map).equals(List.of("Autoservicio Miraflores")));

    // Going back to the Lima district gives 2 markers, and each type icon then leaves exactly one
    // of them.
    pick(activity, R.id.clDistrito, "LIMA");
    StandIn.waitFor(() -> markers(map).size() == 2);
    StandIn.tap(activity, R.id.ivMacExpress);
    StandIn.waitFor(() -> markers(map).equals(List.of("MAC Express Lima Centro")));
    StandIn.tap(activity, R.id.ivCentroDeAtencion);
    StandIn.waitFor(() -> markers(map).equals(List.of("Centro de Atención Lima")));

    // A single marker is drawn at the map's top left corner, inside its 40 px margin
    View mapView = map.getChildFragmentManager().findFragmentById(R.id.fragmentMap).requireView();
    // The ACTION_UP at (40, 40) hits the lone marker; idling afterwards lets its click handler
    // open the bottom sheet.
    mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 40, 0));
    StandIn.idle();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.clBottomSheet).getVisibility());
    // clickText needs the whole text of one TextView, so the name, address, hours, phone and link
    // label must match with their line breaks.
    StandIn.clickText(activity.findViewById(R.id.rvSedeOnp), "Centro de Atención Lima\nJr. Lampa 1050, Lima\n08:30 - 16:30\n01 6342222\nCómo llegar");
    Intent directions = shadowOf(activity).getNextStartedActivity();
    // Directions go to the Maps app as a navigation URI that begins with the point's latitude and
    // longitude.
    assertEquals("com.google.android.apps.maps", directions.getPackage());
    assertTrue(directions.getDataString().startsWith("google.navigation:q=-12.0464,-77.0305"));
  }

  @Test
  public void loggedInUserOpensTheMapFromTheBottomBar() throws Exception {
    MainActivity main = StandIn.login("07654321");
    StandIn.tap(main, R.id.clOnpTeEscucha);
    SedesMapFragment map = (SedesMapFragment) MainTest.shown(main);
    // googleMap is set only once the map is ready, so the wait covers it before the markers are
    // read.
    StandIn.waitFor(() -> map.googleMap != null && markers(map).size() == 9);
    pick(main, R.id.clDepartamento, "CUSCO");
    StandIn.waitFor(() -> markers(map).size() == 2);
    StartApp.save(main, "map_cusco");
  }
}
