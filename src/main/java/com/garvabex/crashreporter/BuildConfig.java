package com.garvabex.crashreporter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvabex.crashreporter";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.garvabex.crashreporter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23;
  public static final String VERSION_NAME = "1.2.3";
}
