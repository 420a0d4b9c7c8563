package com.garsatro.common.image.photo;

import android.view.View;

/**
 * 点在图片以外的空白处：x、y 为点击处在 View 内的坐标
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
