package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for Google Maps (Play services can't run here): it keeps the markers and the camera
 * target, and its view draws each marker at its place; a tap on a marker goes to the listener.
 */
public final class GoogleMap {
  /** Told when a marker is tapped; true consumes the tap. */
  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  /** Told when a camera move ends. */
  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  private final List<Marker> markers = new ArrayList<>();
  private LatLng cameraTarget = new LatLng(0, 0);
  private OnMarkerClickListener markerClickListener;
  final MapView view;

  GoogleMap(MapView view) {
    this.view = view;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    view.invalidate();
    return marker;
  }

  public void clear() {
    markers.clear();
    view.invalidate();
  }

  public void moveCamera(CameraUpdate update) {
    cameraTarget = update.target;
    view.invalidate();
  }

  public void animateCamera(CameraUpdate update, CancelableCallback callback) {
    moveCamera(update);
    if (callback != null) {
      callback.onFinish();
    }
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    this.markerClickListener = listener;
  }

  /** The app never turns the my-location layer on, so it stays off. */
  public boolean isMyLocationEnabled() {
    return false;
  }

  /** The device's location, which this stand-in doesn't know. */
  @Deprecated
  public Location getMyLocation() {
    return null;
  }

  /** The markers on the map, in the order they were added. */
  public List<Marker> getMarkers() {
    return Collections.unmodifiableList(markers);
  }

  public LatLng getCameraTarget() {
    return cameraTarget;
  }

  boolean tap(Marker marker) {
    return markerClickListener != null && markerClickListener.onMarkerClick(marker);
  }
}
