package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** STAND-IN for Google Maps: makes camera moves. */
public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng);
  }
}
