package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** STAND-IN for Google Maps: makes marker icons. */
public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromBitmap(Bitmap image) {
    return new BitmapDescriptor(image);
  }
}
