package com.google.android.gms.maps.model;

/** STAND-IN for Google Maps: a marker on the map, with the object its owner tags it with. */
public final class Marker {
  private final MarkerOptions options;
  private Object tag;

  public Marker(MarkerOptions options) {
    this.options = options;
  }

  public String getTitle() {
    return options.getTitle();
  }

  public LatLng getPosition() {
    return options.getPosition();
  }

  public BitmapDescriptor getIcon() {
    return options.getIcon();
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public Object getTag() {
    return tag;
  }
}
