package com.rensano.turntable;

public final class BuildConfig {
}
