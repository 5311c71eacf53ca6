package com.lansalix.icar;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
