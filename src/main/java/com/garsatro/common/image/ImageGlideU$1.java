package com.garsatro.common.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garsatro.common.api.listener.BitmapResultListener;
import com.garsatro.common.util.LogU;

/**
 * A bitmap target that passes the decoded bitmap to listener, and passes null when the load fails.
 */
class ImageGlideU$1 extends CustomTarget<Bitmap> {
    public BitmapResultListener listener;
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        LogU.logValue("ImageUGlide","getBitmap onResourceRead", resource.getWidth()+" "+resource.getHeight());
        if(this.listener != null) {
            this.listener.onBitmapResult(resource);
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        LogU.logMessage("ImageUGlide", "getBitmap onLoadFailed");
        listener.onBitmapResult(null);
    }
}
