package com.draradex.trannergypro;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.draradex.trannergypro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ONLINE";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
  public static final String APIVERSION = "v00005";
  public static final String MAPVERSION = "v_1_2_4";
  public static final String URL = "http://api.vendor.example:18015/";
  public static final String URLBASE = "http://api.vendor.example";
  public static final String URLMAP = "http://api.vendor.example";
  public static final String URLUPDATEBASE = "http://203.0.113.10:12301";
}
