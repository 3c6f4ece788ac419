package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

/**
 * STAND-IN for Google Maps' view: a plain background on which each marker is drawn at its place,
 * the markers' extent fitted to the view (or the camera target when there are none).
 */
final class MapView extends View {
  final GoogleMap map = new GoogleMap(this);
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  MapView(Context context) {
    super(context);
    setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE4));
  }

  /** Where a point falls in the view: the markers' extent with a margin, north up. */
  float[] place(LatLng p) {
    List<Marker> markers = map.getMarkers();
    double minLat = p.latitude, maxLat = p.latitude, minLng = p.longitude, maxLng = p.longitude;
    for (Marker m : markers) {
      minLat = Math.min(minLat, m.getPosition().latitude);
      maxLat = Math.max(maxLat, m.getPosition().latitude);
      minLng = Math.min(minLng, m.getPosition().longitude);
      maxLng = Math.max(maxLng, m.getPosition().longitude);
    }
    double spanLat = Math.max(maxLat - minLat, 0.01), spanLng = Math.max(maxLng - minLng, 0.01);
    float margin = 40;
    // The right part is left for the markers' titles
    float w = Math.max(getWidth() * 0.6f - margin, 1), h = Math.max(getHeight() - 2 * margin, 1);
    return new float[]{margin + (float) ((p.longitude - minLng) / spanLng) * w, margin + (float) ((maxLat - p.latitude) / spanLat) * h};
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setTextSize(22);
    for (Marker m : map.getMarkers()) {
      float[] xy = place(m.getPosition());
      Bitmap icon = m.getIcon() == null ? null : m.getIcon().getBitmap();
      if (icon != null) {
        canvas.drawBitmap(icon, xy[0] - icon.getWidth() / 2f, xy[1] - icon.getHeight() / 2f, null);
      } else {
        paint.setColor(Color.RED);
        canvas.drawCircle(xy[0], xy[1], 12, paint);
      }
      paint.setColor(Color.DKGRAY);
      canvas.drawText(String.valueOf(m.getTitle()), xy[0] + (icon != null ? icon.getWidth() / 2f + 6 : 18), xy[1] + 8, paint);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() != MotionEvent.ACTION_UP) {
      return true;
    }
    Marker nearest = null;
    float best = 48 * 48;
    for (Marker m : map.getMarkers()) {
      float[] xy = place(m.getPosition());
      float d = (xy[0] - event.getX()) * (xy[0] - event.getX()) + (xy[1] - event.getY()) * (xy[1] - event.getY());
      if (d < best) {
        best = d;
        nearest = m;
      }
    }
    return nearest != null && map.tap(nearest);
  }
}
