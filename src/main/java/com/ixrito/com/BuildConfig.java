package com.ixrito.com;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ixrito.com";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 105;

  public static final String VERSION_NAME = "2.1.0";
}
