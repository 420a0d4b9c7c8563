package com.garsatro.common;

public final class BuildConfig {
}
