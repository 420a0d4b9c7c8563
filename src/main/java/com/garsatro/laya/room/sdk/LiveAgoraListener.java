/*
 * Callbacks through which LiveAgoraL reports engine init, room entry, mic role changes and music
 * playback results.
 */
package com.garsatro.laya.room.sdk;

public interface LiveAgoraListener {

    void onInitResult(boolean success);

    void onEnterRoom(boolean success, String info);

    void onMusicCompleted();

    void onCallOut(boolean success, String info);

    void onCallIn(boolean success, String info);

    void onMusicFailed();
}
