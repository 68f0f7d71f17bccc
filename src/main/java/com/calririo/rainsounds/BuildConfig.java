package com.calririo.rainsounds;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
