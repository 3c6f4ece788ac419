package com.google.android.gms.maps.model;

/** STAND-IN for Google Maps (Play services can't run here): a point by latitude and longitude. */
public final class LatLng {
  public final double latitude;
  public final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
