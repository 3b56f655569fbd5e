// Stand-in for Firebase Analytics, whose served AARs need Google Play services, its resources and an
// app id: it logs each call under the tag "FirebaseAnalytics", saying whether collection is on.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;
  private boolean collectionEnabled = true;

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
    Log.i(TAG, "collection " + state());
  }

  /**
   * No name check and no sending here; Firebase Analytics accepts only event names of letters,
   * digits and underscores that start with a letter.
   */
  public void logEvent(String name, Bundle params) {
    StringBuilder line = new StringBuilder("logEvent " + name + " {");
    for (String key : params.keySet()) {
      line.append(' ').append(key).append('=').append(params.get(key));
    }
    Log.i(TAG, line + " } (collection " + state() + ")");
  }

  public void setUserId(String id) {
    Log.i(TAG, "setUserId " + id + " (collection " + state() + ")");
  }

  private String state() {
    return collectionEnabled ? "enabled" : "disabled";
  }
}
