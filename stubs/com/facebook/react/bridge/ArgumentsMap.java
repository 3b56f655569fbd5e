// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load).
// The one map class of this stand-in: JS hands modules such maps and modules build them for JS.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only strings, ints and booleans; React Native's maps also take doubles, nulls, nested maps
 * and arrays.
 */
public class ArgumentsMap implements WritableMap {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public boolean hasKey(String name) {
    return values.containsKey(name);
  }

  public String getString(String name) {
    return (String) values.get(name);
  }

  public int getInt(String name) {
    return ((Number) values.get(name)).intValue();
  }

  public ReadableType getType(String name) {
    Object value = values.get(name);
    if (value == null) {
      return ReadableType.Null;
    }
    if (value instanceof Boolean) {
      return ReadableType.Boolean;
    }
    return value instanceof Number ? ReadableType.Number : ReadableType.String;
  }

  public ReadableMapKeySetIterator keySetIterator() {
    final Iterator<String> keys = values.keySet().iterator();
    return new ReadableMapKeySetIterator() {
      public boolean hasNextKey() {
        return keys.hasNext();
      }

      public String nextKey() {
        return keys.next();
      }
    };
  }

  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(values);
  }

  public void putString(String key, String value) {
    values.put(key, value);
  }

  public void putInt(String key, int value) {
    values.put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    values.put(key, value);
  }

  @Override
  public String toString() {
    return values.toString();
  }
}
