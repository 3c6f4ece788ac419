package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** STAND-IN for Google Maps: a marker's icon. */
public final class BitmapDescriptor {
  final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
