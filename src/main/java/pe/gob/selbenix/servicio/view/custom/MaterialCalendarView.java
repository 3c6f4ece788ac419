/*
 * Extends CalendarView with the two-argument constructor Android uses when inflating a view from
 * XML, and overrides touch handling so both touch methods return false, meaning the calendar and
 * its children never react to taps or swipes.
 */
package pe.gob.selbenix.servicio.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.handlers.CalendarView;

import java.util.LinkedHashMap;

public final class MaterialCalendarView
  extends CalendarView
{
  private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
  
  public MaterialCalendarView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  // Touch events are neither dispatched nor intercepted, so the calendar is display-only
  @Override
  public final boolean dispatchTouchEvent(MotionEvent motionEvent)
  {
    return false;
  }
  
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent motionEvent)
  {
    return false;
  }
}
