/*
 * On launch, runs the base Activity setup first, then AnalyticsManager.start with this activity as
 * its context.
 */
package io.garsanor;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity. AnalyticsManager needs start to run before its bridge methods.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AnalyticsManager.start(this);
  }

}
