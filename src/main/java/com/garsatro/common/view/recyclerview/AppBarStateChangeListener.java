/*
 * Reduces AppBarLayout offset callbacks to three states and calls onStateChanged only when the
 * state differs from the last one seen.
 */
package com.garsatro.common.view.recyclerview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at IDLE, so a first partly scrolled offset reports nothing, while a first fully
     * expanded or collapsed one does.
     */
    public State state = State.IDLE;
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            State newState = State.EXPANDED;
            if (state != newState) {
                onStateChanged(appBarLayout, newState);
            }
            state = newState;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            State newState = State.COLLAPSED;
            if (state != newState) {
                onStateChanged(appBarLayout, newState);
            }
            state = newState;
        } else {
            State newState = State.IDLE;
            if (state != newState) {
                onStateChanged(appBarLayout, newState);
            }
            state = newState;

        }
    }
}
