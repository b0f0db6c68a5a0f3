package com.dravatra;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dravatra.cls.gsti_cls";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.0.79";
  public static final int VERSION_CODE = 77;
}
