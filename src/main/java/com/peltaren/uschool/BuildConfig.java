package com.peltaren.uschool;

/**
 * The build's constants (as the Android build would generate them): a debug build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
