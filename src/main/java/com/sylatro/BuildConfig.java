package com.sylatro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sylatro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shafa";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "3.0.4";
}
