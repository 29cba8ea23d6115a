package com.galtefen.inside_shops_app.activities;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
