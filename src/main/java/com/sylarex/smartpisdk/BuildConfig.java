package com.sylarex.smartpisdk;

public final class BuildConfig {
}
