// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load).
package com.facebook.react.bridge;

/**
 * React Native's extends BaseJavaModule, which adds getConstants.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext reactContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    this.reactContext = reactContext;
  }

  protected final ReactApplicationContext getReactApplicationContext() {
    return reactContext;
  }

  public abstract String getName();
}
