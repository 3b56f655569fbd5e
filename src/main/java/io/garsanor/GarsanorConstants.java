/*
 * Holds the name of the app's shared-preferences file.
 */
package io.garsanor;

public class GarsanorConstants {
  public static final String APP_PREFS_NAME = "garsanor-app-prefs";
}
