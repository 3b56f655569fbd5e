/*
 * Reports location status to JavaScript as the "BBLocationManager" module, keeping the application
 * context for system-service lookups.
 */
package io.garsanor;

import android.content.Context;
import android.location.LocationManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class BBLocationManager extends ReactContextBaseJavaModule {

  private Context mContext;

  public BBLocationManager(ReactApplicationContext reactContext) {
    super(reactContext);
    mContext = reactContext;
  }

  @Override
  public String getName() {
    return "BBLocationManager";
  }


  @ReactMethod
  public void getAuthorizationStatus(Callback callback) {

    // The callback receives determined and enabled as true on every call, without querying the
    // device.
    WritableMap authorizationStatus = Arguments.createMap();

    authorizationStatus.putBoolean("determined", true);
    authorizationStatus.putBoolean("enabled", true);

    callback.invoke(authorizationStatus);
  }

  public boolean isGPSEnabled() {
    // isGPSEnabled is not a React method, so only Java callers can reach it; it reports whether
    // the GPS provider is switched on.
    LocationManager manager = (LocationManager) mContext.getSystemService( Context.LOCATION_SERVICE );
    return manager.isProviderEnabled( LocationManager.GPS_PROVIDER );
  }

}
