package com.quaveren.sxvideoengine;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quaveren.sxvideoengine";
  public static final String BUILD_TYPE = "release64";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 217;
  public static final String VERSION_NAME = "2.1.6";
}
