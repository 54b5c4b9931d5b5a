/**
 * Build configuration of the auth module (normally written by the Android Gradle plugin).
 */
package com.syrolio.auth;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.syrolio.auth";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "axa";
}
