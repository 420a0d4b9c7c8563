/*
 * Callback for a banner tap, given the prepared-list position and its model.
 */
package com.garsatro.common.view.banner;

import com.garsatro.common.model.BannerModel;

/**
 * 轮播回调
 */
public interface BannerListener {
    void onBannerClick(int position, BannerModel model);
}
