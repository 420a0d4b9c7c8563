// Stand-in for the YYEVA MP4 effect renderer (not served by the registry): playback events, called
// on the player's own thread. Written from the app's listeners: c() and e() are the two events both
// listeners leave empty (the player never calls them here).
package com.yy.yyeva.inter;

import com.yy.yyeva.EvaAnimConfig;

public interface IEvaAnimListener {
    void onVideoStart(boolean isRestart);

    /**
     * The return value does not stop playback: the app's listeners answer false and still expect
     * the video to play to its end.
     */
    boolean onVideoConfigReady(EvaAnimConfig config);

    void c();

    void onFailed(int errorType, String errorMsg);

    void e();

    void onVideoRender(int frameIndex, EvaAnimConfig config);

    void onVideoComplete(boolean isRestart);
}
