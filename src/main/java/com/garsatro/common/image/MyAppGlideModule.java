/*
 * Configures Glide app-wide through the annotated module; the only option it changes is the
 * builder's log level.
 */
package com.garsatro.common.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用级 Glide 配置
 */
@GlideModule
public class MyAppGlideModule extends AppGlideModule {
    /**
     * 只输出错误级别的日志
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(6);
    }
}
