package com.garsatro.common.api.listener;

import android.graphics.Bitmap;

/**
 * Single-method callback that hands over one Bitmap result to the receiver.
 */
public interface BitmapResultListener {

    void onBitmapResult(Bitmap bitmap);

}
