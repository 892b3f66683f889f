package com.rentevo.cardguardians.globalfree;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
