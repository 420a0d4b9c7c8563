/*
 * Holds the music player state as static fields and drives playback through LiveSdkL: a playlist
 * loaded from RoomDBL, the current index and track, and playing, paused, repeat and volume values.
 * playNext, playPrevious and onPlayComplete all pick an index and hand it to playAt, which either
 * toggles the current track or stops it through resetPlayback before starting another.
 * loadPlaylist and removeSong keep currentIndex aligned with the list after reloads and deletions.
 * The synchronized methods lock on the class, and the dialog reads the fields directly after each
 * call.
 */
package com.garsatro.laya.room.music;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.db.RoomDBL;
import com.garsatro.laya.room.model.RoomAudioModel;
import com.garsatro.laya.room.sdk.LiveSdkL;

import java.util.Iterator;
import java.util.List;

public class RoomMusicL {
    /**
     * Null until the first loadPlaylist call, which every other list access goes through.
     */
    public static List<RoomAudioModel> playlist;
    /**
     * -1 means no track is selected; otherwise an index into playlist.
     */
    public static int currentIndex = -1;
    public static RoomAudioModel currentSong;
    /**
     * Pausing in playAt clears playing, and resuming clears paused.
     */
    public static boolean playing;
    public static boolean paused;
    /**
     * Within this class only onPlayComplete reads it, replaying the same index instead of
     * advancing.
     */
    public static boolean repeatEnabled;
    /**
     * Last volume set; reapplied to LiveSdkL each time a track starts.
     */
    public static int volume = 50;


    public static synchronized List<RoomAudioModel> loadPlaylist(boolean force) {
        // Reloads when nothing is cached or the caller forces it; otherwise the cached list is
        // returned unchanged.
        if (playlist == null || force) {
            playlist = RoomDBL.getBgmList();
            RoomAudioModel currentSong = RoomMusicL.currentSong;
            // The current track is matched in the reloaded list by url, and currentSong and
            // currentIndex are taken from the match; e.g. a url now at position 3 gives
            // currentIndex 3. If the url is gone or the list is empty, playback stops and the
            // selection is cleared.
            if (currentSong != null) {
                if (playlist.isEmpty()) {
                    resetPlayback(-1);
                } else {
                    for (int i = 0; i < playlist.size(); i++) {
                        RoomAudioModel currentItem = playlist.get(i);
                        if (currentItem.url.equals(currentSong.url)) {
                            RoomMusicL.currentSong = currentItem;
                            currentIndex = i;
                            return playlist;
                        }
                    }
                    resetPlayback(-1);
                }
            }
        }
        return playlist;
    }

    public static synchronized boolean removeSong(int position) {
        // A negative position changes nothing and returns false; any other returns true, even past
        // the end where nothing is deleted.
        if (position >= 0) {
            List<RoomAudioModel> songList = loadPlaylist(false);
            if (position < songList.size()) {
                RoomAudioModel removedItem = songList.get(position);
                RoomDBL.deleteBgm(removedItem.id);
                songList.remove(removedItem);
            }
            // Keeps currentIndex on the same track: removing an earlier row shifts it down
            // (current 4, remove 1, gives 3). Removing the current row stops playback and clears
            // currentSong, keeping that index if it still exists or 0 otherwise; e.g. with 3
            // tracks and current 2, removing 2 leaves 2 tracks and selects 0.
            if (position == currentIndex) {
                if (songList.isEmpty()) {
                    resetPlayback(-1);
                } else {
                    resetPlayback(currentIndex < songList.size() ? currentIndex : 0);
                }
            } else if (position < currentIndex) {
                currentIndex--;
            }
            return true;
        }
        return false;
    }

    public static int getPlayPositionSeconds() {
        // Divides the LiveSdkL.getUploadBytes value by 1000, e.g. 65000 gives 65.
        long uploadBytes = LiveSdkL.getUploadBytes();
        return (int) (uploadBytes / 1000);
    }

    public static int getDurationSeconds() {
        long duration;
        // Uses the track's stored duration in milliseconds when positive, otherwise
        // LiveSdkL.getDownloadBytes; both are divided by 1000 and truncated, so 125900 gives 125.
        if (currentSong == null || currentSong.duration <= 0) {
            duration = LiveSdkL.getDownloadBytes() / 1000;
        } else {
            duration = currentSong.duration / 1000;
        }
        return (int) duration;
    }

    public static int getVolume() {
        return volume;
    }

    public static boolean containsUrl(String songUrl) {
        // False for an empty url or empty list; otherwise an exact url comparison against each
        // entry.
        if (S.hasText(songUrl)) {
            List<RoomAudioModel> songList = loadPlaylist(false);
            if (S.hasItems(songList)) {
                Iterator<RoomAudioModel> songIterator = songList.iterator();
                while (songIterator.hasNext()) {
                    RoomAudioModel audioModel = songIterator.next();
                    if (audioModel.url.equals(songUrl)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isCurrentlyPlaying(String songUrl) {
        // A paused current track returns false, since pausing clears playing.
        return currentSong != null && songUrl != null && songUrl.equals(currentSong.url) && RoomMusicL.playing;
    }

    public static synchronized boolean playNext() {
        boolean result = false;
        List<RoomAudioModel> songList = loadPlaylist(false);
        if (!songList.isEmpty()) {
            // Wraps to the first track after the last and starts from the first when nothing is
            // selected; e.g. with 5 tracks, index 4 goes to 0.
            if (currentIndex < 0 || currentIndex + 1 >= songList.size()) {
                result = playAt(0);
            } else {
                result = playAt(currentIndex + 1);
            }
        }
        return result;
    }

    public static synchronized boolean playPrevious() {
        boolean result = false;
        List<RoomAudioModel> songList = loadPlaylist(false);
        if (!songList.isEmpty()) {
            // Index 0 or no selection wraps to the last track; e.g. with 5 tracks, 0 goes to 4.
            if (currentIndex <= 0) {
                result = playAt(songList.size() - 1);
            } else {
                result = playAt(currentIndex - 1);
            }
        }
        return result;
    }

    public static synchronized void onPlayComplete() {
        int nextIndex = 0;
        // With current 2 of 5, repeat gives 2 and no repeat gives 3; current 4 without repeat
        // wraps to 0.
        if (repeatEnabled) {
            nextIndex = currentIndex;
        } else {
            nextIndex = currentIndex + 1;
        }
        if (currentIndex < 0 || nextIndex >= loadPlaylist(false).size()) {
            nextIndex = 0;
        }
        LogU.info("RoomMusicL", "playComplete : nextIndex " + nextIndex);
        // Clearing the selection first makes playAt take its track-switch path; with currentIndex
        // still set, a repeated index would toggle pause instead of restarting.
        playing = false;
        currentSong = null;
        currentIndex = -1;
        playAt(nextIndex);
    }


    public static synchronized boolean playAt(int index) {
        List<RoomAudioModel> songList = loadPlaylist(false);
        if (!songList.isEmpty()) {
            // A negative index starts the first track without stopping whatever is active.
            if (index < 0) {
                RoomAudioModel song = songList.get(0);
                boolean subscribed = LiveSdkL.isSubscribed(song.url);
                if (subscribed) {
                    LiveSdkL.setAgoraMode(volume);
                    currentSong = song;
                    currentIndex = 0;
                    playing = true;
                    return true;
                }
            } else {
                // Same track: toggle between pause and resume
                if (index == currentIndex && currentSong != null) {
                    // A playing track is paused through LiveSdkL.switchCamera.
                    if (playing) {
                        LiveSdkL.switchCamera();
                        paused = true;
                        playing = false;
                        return true;
                    } else if (paused) {
                        // Resume succeeds only when LiveSdkL.isAgoraFlagSet returns true;
                        // otherwise the track stays paused and false is returned.
                        boolean isSet = LiveSdkL.isAgoraFlagSet();
                        if (!isSet) {
                            return false;
                        }
                        playing = true;
                        paused = false;
                        return true;
                    } else {
                        // Neither playing nor paused: the current track is started again from its
                        // url.
                        boolean subscribed = LiveSdkL.isSubscribed(currentSong.url);
                        if (subscribed) {
                            LiveSdkL.setAgoraMode(volume);
                            playing = true;
                            return true;
                        }
                        return false;
                    }
                } else {
                    // Indexes past the end wrap to 0.
                    if (index >= songList.size()) {
                        index = 0;
                    }
                    RoomAudioModel song = songList.get(index);
                    // The active track is stopped and the selection cleared before the new one
                    // starts, so if LiveSdkL.isSubscribed returns false nothing is left selected
                    // or playing and false is returned.
                    resetPlayback(-1);
                    boolean subscribed = LiveSdkL.isSubscribed(song.url);
                    if (subscribed) {
                        LiveSdkL.setAgoraMode(volume);
                        currentSong = song;
                        currentIndex = index;
                        playing = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void seekTo(int seconds) {
        // Converts seconds to milliseconds; e.g. 65 becomes 65000.
        int position = seconds * 1000;
        LiveSdkL.setAgoraLevel(position);
    }

    public static void setVolume(int volumeValue) {
        // Stored for later track starts and applied immediately.
        volume = volumeValue;
        LiveSdkL.setAgoraMode(volumeValue);
    }

    // An index below -1 only stops playback and keeps the current track
    public static synchronized void resetPlayback(int index) {
        // An index of 0 or more selects that index with no track object, as removeSong uses; -1
        // clears the selection.
        if (index >= -1) {
            currentIndex = index;
            currentSong = null;
        }
        // LiveSdkL.resetAgora runs only when something was playing or paused, so repeated calls do
        // not reach it again.
        if (playing || paused) {
            playing = false;
            paused = false;
            LiveSdkL.resetAgora();
        }
    }
}
