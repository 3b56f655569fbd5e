// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load).
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * React Native's extends ReactContext instead, tying it to the JS runtime.
 */
public class ReactApplicationContext extends ContextWrapper {
  public ReactApplicationContext(Context context) {
    super(context);
  }
}
