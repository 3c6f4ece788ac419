package com.google.firebase.ktx;

/** STAND-IN for Firebase's Kotlin entry object, the receiver of the analytics accessor. */
public final class Firebase {
  public static final Firebase INSTANCE = new Firebase();

  private Firebase() {
  }
}
