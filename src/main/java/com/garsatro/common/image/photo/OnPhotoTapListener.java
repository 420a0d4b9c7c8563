/*
 * Receives confirmed single taps that land on PhotoDraweeView's picture.
 */
package com.garsatro.common.image.photo;

import android.view.View;

/**
 * 点在图片上：x、y 为点击处在图片显示区域内的比例（0..1）
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
