package com.tellato.zhuzhuzxiakongzhan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.Lxd.Spacepigman.mi";
  public static final String BUILD_TYPE = "小米";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 138;
  public static final String VERSION_NAME = "1.3.8";
}
