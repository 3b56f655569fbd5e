// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load).
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Lacks getBoolean, getDouble, isNull, getMap and getArray, which React Native's has.
 */
public interface ReadableMap {
  boolean hasKey(String name);

  String getString(String name);

  int getInt(String name);

  ReadableType getType(String name);

  ReadableMapKeySetIterator keySetIterator();

  HashMap<String, Object> toHashMap();
}
