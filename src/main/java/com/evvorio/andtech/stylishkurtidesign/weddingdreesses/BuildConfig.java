package com.evvorio.andtech.stylishkurtidesign.weddingdreesses;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvorio.andtech.stylishkurtidesign.weddingdreesses";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.11";
  public static final int VERSION_CODE = 11;
}
