package com.galmetra.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
