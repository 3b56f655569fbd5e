/*
 * Exposes analytics to JavaScript as the React Native module "AnalyticsManager", sending events to
 * Flurry and Firebase Analytics. start sets up Flurry, the Facebook SDK and the shared static
 * Firebase instance from an Activity. It must run before setAccount, which uses that instance
 * without a null check. logEvent and screenShown turn the JavaScript map into string pairs through
 * getData, then send them to Flurry and, through logFirebase, to Firebase; screenClosed only ends
 * the matching timed Flurry event.
 */
package io.garsanor;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager extends ReactContextBaseJavaModule {

  private static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
  private static FirebaseAnalytics mFirebaseAnalytics;

  public static void start(Activity activity) {
    FlurryAgent.Builder builder = new FlurryAgent.Builder();
    builder = builder.withLogEnabled(true);
    builder = builder.withCaptureUncaughtExceptions(true);
    builder = builder.withPulseEnabled(false);

    // Flurry is started only for release builds; in other builds the builder is configured but
    // never built.
    if (BuildConfig.BUILD_TYPE.equals("release")) {
      builder.build(activity.getApplication(), FLURRY_API_KEY);
    }

    FacebookSdk.sdkInitialize(activity.getApplicationContext());
    AppEventsLogger.activateApp(activity.getApplication());

    // Obtain the FirebaseAnalytics instance.
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    // Collection is on only when the build type is release and ENVIRONMENT is staging. With the
    // BuildConfig values shown (release and release), Firebase collection is therefore turned off.
    if (BuildConfig.BUILD_TYPE.equals("release") && BuildConfig.ENVIRONMENT.equals("staging")) {
      mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    } else {
      mFirebaseAnalytics.setAnalyticsCollectionEnabled(false);
    }
  }

  public static void setGlobalTracking(Map<String, String> data){
  }

  public static Map<String, String> getData(ReadableMap data){
    HashMap<String, String> out = new HashMap<String, String>();

    HashMap<String, Object> values = data.toHashMap();
    ReadableMapKeySetIterator itr = data.keySetIterator();
    while (itr.hasNextKey()){
      String key = itr.nextKey();
      // Numbers and booleans are kept as their text, so the map holds strings only.
      Object value = values.get(key);
      out.put(key, value == null ? null : value.toString());
    }
    setGlobalTracking(out);

    return out;
  }

  public void logFirebase(String name, Map<String, String> data) {
    // Events are dropped without notice until start has set the shared instance.
    if (mFirebaseAnalytics != null) {
      Bundle bundle = new Bundle();
      for (Map.Entry<String, String> entry: data.entrySet()) {
        bundle.putString(entry.getKey(), entry.getValue());
      }
      // Every character other than an ASCII letter or digit becomes an underscore, e.g. "Home
      // Viewed" becomes "Home_Viewed".
      String fixed = name.replaceAll("[^A-Za-z0-9]", "_");
      mFirebaseAnalytics.logEvent(fixed, bundle);
    }
  }

  @Override
  public String getName() {
    return "AnalyticsManager";
  }

  public AnalyticsManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void setAccount(ReadableMap accountData) {
    // A missing id key passes null to both services.
    String id = null;
    if(accountData.hasKey("id")){
      id = accountData.getString("id");
    }
    FlurryAgent.setUserId(id);
    mFirebaseAnalytics.setUserId(id);
  }

  @ReactMethod
  public void logEvent(String name, ReadableMap inputs) {
    Map<String, String> data = AnalyticsManager.getData(inputs);

    FlurryAgent.logEvent(name, data);
    logFirebase(name, data);
  }

  @ReactMethod
  public void screenShown(String name, ReadableMap inputs) {
    Map<String, String> data = AnalyticsManager.getData(inputs);
    // The true flag starts a timed Flurry event named with " Viewed" appended. screenClosed ends
    // it by rebuilding the same name, so both calls must get the same name.
    FlurryAgent.logEvent(name + " Viewed", data, true);
    logFirebase(name + " Viewed", data);
  }

  @ReactMethod
  public void screenClosed(String name, ReadableMap inputs) {
    Map<String, String> data = AnalyticsManager.getData(inputs);
    // Only Flurry receives the close; nothing is logged to Firebase here.
    FlurryAgent.endTimedEvent(name + " Viewed", data);
  }

}
