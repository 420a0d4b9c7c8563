package com.garsatro.laya;

public final class BuildConfig {
}
