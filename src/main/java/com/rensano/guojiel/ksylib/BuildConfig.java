package com.rensano.guojiel.ksylib;

public final class BuildConfig {
}
