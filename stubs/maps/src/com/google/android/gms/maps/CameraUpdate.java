package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** STAND-IN for Google Maps: a camera move, here to a target point. */
public final class CameraUpdate {
  final LatLng target;

  CameraUpdate(LatLng target) {
    this.target = target;
  }
}
