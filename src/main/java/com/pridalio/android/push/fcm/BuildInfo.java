/*
 * Holds compile-time constants for this library build: its package name, a release build type with
 * debugging off, no flavor, and version 0.24.4 with code 1.
 */
package com.pridalio.android.push.fcm;

public final class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.pridalio.android.push.fcm";

    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME_LEGACY = "com.pridalio.android.push.fcm";

    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "0.24.4";
}
