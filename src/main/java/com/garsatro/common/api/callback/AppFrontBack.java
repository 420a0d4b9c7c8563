package com.garsatro.common.api.callback;

/**
 * Pair of callbacks for front and back, each given a long time.
 */
public interface AppFrontBack {

    void onFront(long time);

    void onBack(long time);

}
