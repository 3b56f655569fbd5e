// Stand-in for the Facebook SDK, an ad and sign-in service whose served SDK needs a Facebook app id: it only logs what it is handed.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
  /**
   * Only logs here; the real call sets the SDK up.
   */
  public static void sdkInitialize(Context context) {
    Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
  }
}
