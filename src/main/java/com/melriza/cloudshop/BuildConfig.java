package com.melriza.cloudshop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melriza.cloudshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20110301;
  public static final String VERSION_NAME = "1.2.4";
  // Field from build type: release
  public static final boolean ENABLE_DEBUG = false;
}
