package io.garsanor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "io.garsanor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  // Fields from build type: release
  public static final String STRIPE_PUBLISHABLE_KEY = "YOUR_STRIPE_PUBLISHABLE_KEY";
  public static final boolean NOTIFY_ERRORS = true;
  public static final String ENVIRONMENT = "release";
  public static final String CODEPUSH_KEY = "YOUR_CODEPUSH_KEY";
  public static final boolean IS_RELEASE = true;
}
