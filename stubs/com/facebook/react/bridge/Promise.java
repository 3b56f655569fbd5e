// Stand-in for React Native's JS bridge (a host whose served builds need a native library that a JVM can't load). The JS side hands it in.
package com.facebook.react.bridge;

/**
 * React Native's Promise also has reject overloads taking a code and message.
 */
public interface Promise {
  void resolve(Object value);

  void reject(Throwable throwable);
}
