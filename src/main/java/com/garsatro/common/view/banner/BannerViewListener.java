/*
 * Callbacks from the pager for taps and page changes, carrying folded item positions.
 */
package com.garsatro.common.view.banner;

interface BannerViewListener {
    void onItemClick(int position);
    void onPageSelected(int position);
}
