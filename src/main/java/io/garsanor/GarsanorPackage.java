/*
 * Builds the four bridge modules in a fixed order, giving each the same React context. The JS side
 * can then reach each module under the name that module reports.
 */
package io.garsanor;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Hands the app's native modules to React Native's bridge.
 */
public class GarsanorPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(
      new AnalyticsManager(reactContext),
      new BBLocationManager(reactContext),
      new ContactsManager(reactContext),
      new StripeManager(reactContext)
    );
  }

}
