package com.cy8.android.myapplication;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bl.skycastle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xst_release";
  public static final int VERSION_CODE = 269;
  public static final String VERSION_NAME = "2.6.9";
  public static final String BASE_URL = "https://app.mall.example/";
  public static final String WS_URL = "wss://app.mall.example/wss";
}
