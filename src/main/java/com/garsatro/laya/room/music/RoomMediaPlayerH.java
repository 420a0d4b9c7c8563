/*
 * Plays one audio source at a time with a MediaPlayer and reports to a single PlayListener. play
 * first stops any current track, which reports onPlayStop with that track's position, then
 * prepares synchronously, seeks and starts. When a track ends by itself, the player is released
 * and onPlayFinish gets its URL. release clears player, playingUrl and playingPosition together.
 */
package com.garsatro.laya.room.music;

import android.media.MediaPlayer;

import com.garsatro.common.util.LogU;

/**
 * @description 选择本机音乐时试听用的播放器，同一时间只播放一首
 */
public class RoomMediaPlayerH {

    public interface PlayListener {

        /**
         * 正在播放的一首被停止，state 为它的位置
         */
        void onPlayStop(int state);

        void onPlayFinish(boolean INT, String url);
    }

    public final String tag = "RoomMediaPlayerH";
    public MediaPlayer player;
    public PlayListener playListener;
    public String playingUrl;
    /**
     * -1 means nothing is playing; set only after start succeeds.
     */
    public int playingPosition = -1;

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * 先停止正在播放的一首，再从 startMS 开始播放 url；url 无法打开时返回 false
     */
    public boolean play(String url, int startMS, int position) {
        stop();
        if (url == null || url.isEmpty()) {
            return false;
        }
        try {
            MediaPlayer mp = new MediaPlayer();
            // Stored before prepare so that the catch block's release frees a player that fails
            // during setup.
            player = mp;
            mp.setDataSource(url);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    // Read before release, which clears playingUrl.
                    String finishUrl = playingUrl;
                    release();
                    if (playListener != null) {
                        playListener.onPlayFinish(true, finishUrl);
                    }
                }
            });
            // prepare blocks the calling thread until the source is ready.
            mp.prepare();
            if (startMS > 0) {
                mp.seekTo(startMS);
            }
            mp.start();
            player = mp;
            playingUrl = url;
            playingPosition = position;
            return true;
        } catch (Exception e) {
            LogU.printException(e);
            // A failed start resets state without calling onPlayStop.
            release();
            return false;
        }
    }

    /**
     * 停止播放并通知被停止的位置；没有在播放时什么也不做
     */
    public void stop() {
        if (player == null) {
            return;
        }
        // Captured first because release resets playingPosition to -1.
        int position = playingPosition;
        release();
        if (playListener != null) {
            playListener.onPlayStop(position);
        }
    }

    public void release() {
        MediaPlayer mp = player;
        player = null;
        playingUrl = null;
        playingPosition = -1;
        if (mp != null) {
            try {
                // MediaPlayer.stop throws IllegalStateException in some states, such as before
                // prepare; catching it lets release still run.
                mp.stop();
            } catch (Exception ignored) {
            }
            mp.release();
        }
    }
}
