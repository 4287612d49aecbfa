package com.sylabex.ofo;

/**
 * The build's constants, which an Android build would generate: this build is a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
