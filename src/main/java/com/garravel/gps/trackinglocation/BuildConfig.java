package com.garravel.gps.trackinglocation;

/**
 * The build constants the Android Gradle plugin would generate (this Maven build has none);
 * values as in AndroidManifest.xml.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.garravel.gps.trackinglocation";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
