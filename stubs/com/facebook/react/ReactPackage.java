// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load).
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * Unlike React Native's, it lacks createViewManagers.
 */
public interface ReactPackage {
  List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
