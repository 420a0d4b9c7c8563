package com.garsatro.common.api.listener;

import android.view.View;

/**
 * Throttles clicks and passes accepted ones to onLimitedClick. Intervals are in seconds and
 * compared against milliseconds: the default 0.5 drops clicks within 500 ms of the last accepted
 * one.
 */
public abstract class LimitClickListener implements View.OnClickListener {

    public boolean customIntervalEnabled;
    public float customInterval;
    public float defaultInterval = 0.5f;
    public long lastClickTime;

    public void useDefaultInterval() {
        customIntervalEnabled = false;
    }

    public void useCustomInterval() {
        customIntervalEnabled = true;
    }

    @Override
    public void onClick(View v) {
        if (customIntervalEnabled) {
            // a zero custom interval blocks every click
            if (customInterval != 0 && (System.currentTimeMillis() - lastClickTime) >= customInterval * 1000) {
                doNextClick(v);
            }
        } else {
            // A default interval of zero or less lets every click through.
            if (defaultInterval > 0) {
                if ((System.currentTimeMillis() - lastClickTime) < defaultInterval * 1000) {
                    // nothing
                } else {
                    doNextClick(v);
                }
            } else {
                doNextClick(v);
            }
        }
    }

    private void doNextClick(View v) {
        // Only accepted clicks update the timestamp, so dropped clicks don't extend the window.
        lastClickTime = System.currentTimeMillis();
        onLimitedClick(v);
    }

    // 子类以 onLimitedClick、onLimitClick 或 click 之一实现点击
    public void onLimitedClick(View v) {
        onLimitClick(v);
    }

    public void onLimitClick(View v) {
        click(v);
    }

    public void click(View v) {
    }

}
