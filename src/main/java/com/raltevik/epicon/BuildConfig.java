package com.raltevik.epicon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.raltevik.epicon";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 99;
  public static final String VERSION_NAME = "3.0.7";
}
