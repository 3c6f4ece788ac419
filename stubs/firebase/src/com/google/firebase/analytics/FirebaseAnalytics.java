package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for Firebase Analytics (an outside service that isn't served here): it keeps each
 * logged event in memory, in order, instead of sending it.
 */
public final class FirebaseAnalytics {
  private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

  /** One logged event: its name and parameters. */
  public static final class Event {
    public final String name;
    public final Bundle params;

    Event(String name, Bundle params) {
      this.name = name;
      this.params = params;
    }
  }

  private final List<Event> events = new ArrayList<>();

  private FirebaseAnalytics() {
  }

  public static FirebaseAnalytics getInstance(Context context) {
    return INSTANCE;
  }

  public synchronized void logEvent(String name, Bundle params) {
    events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
  }

  /** The events logged so far. */
  public synchronized List<Event> getLoggedEvents() {
    return Collections.unmodifiableList(new ArrayList<>(events));
  }
}
