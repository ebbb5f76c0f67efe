package com.android.frame;

public final class BuildConfig {
}
