package com.elrobex.box;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrobex.box";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "1-0";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.5.0";
}
