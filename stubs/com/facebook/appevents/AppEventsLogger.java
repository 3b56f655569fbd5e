// Stand-in for the Facebook SDK, an ad and sign-in service whose served SDK needs a Facebook app id: it only logs what it is handed.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
  /**
   * Only logs here; the real call records app activation.
   */
  public static void activateApp(Application application) {
    Log.i("FacebookSdk", "activateApp " + application.getPackageName());
  }
}
