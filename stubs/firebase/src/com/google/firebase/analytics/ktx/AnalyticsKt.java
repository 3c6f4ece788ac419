package com.google.firebase.analytics.ktx;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.ktx.Firebase;

/** STAND-IN for Firebase's Kotlin analytics accessor (Firebase.analytics). */
public final class AnalyticsKt {
  private AnalyticsKt() {
  }

  public static FirebaseAnalytics getAnalytics(Firebase firebase) {
    return FirebaseAnalytics.getInstance(null);
  }
}
