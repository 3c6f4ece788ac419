/*
 * Handles marker taps on the service points map. A marker tagged with a SedeOnpResponse replaces
 * the bottom sheet adapter's items with that one point and makes the sheet visible.
 */
package mapevents;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import adapters.SedeOnpAdapter;
import app.ui.listeners.SedesMapFragment;
import pe.gob.selbenix.servicio.R;
import pe.gob.selbenix.servicio.io.model.response.SedeOnpResponse;

/** A tap on a service point's marker shows that point in the bottom sheet. */
public final class MapEventHandler implements GoogleMap.OnMarkerClickListener {
    public final int kind;
    public final SedesMapFragment fragment;

    public MapEventHandler(SedesMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers without such a tag get no bottom sheet and are left to the map's default
        // handling.
        if (!(marker.getTag() instanceof SedeOnpResponse)) {
            return false;
        }
        SedeOnpAdapter adapter = fragment.sedeAdapter;
        adapter.fragment = fragment;
        adapter.items.clear();
        adapter.items.add((SedeOnpResponse) marker.getTag());
        adapter.notifyDataSetChanged();
        fragment.findCachedView(R.id.clBottomSheet).setVisibility(View.VISIBLE);
        // Returning false, even when the tap was handled, lets the map still run its default
        // behaviour of centring on the marker and opening its info window.
        return false;
    }
}
