/*
 * Static coordinator for radio program playback and the mini player shown while a program is
 * active. It tracks the program being requested (pendingProgramId) and the mini player's program,
 * theme and cover. These are kept in memory and persisted through DBKeyValue so that restoreMini
 * can bring them back. It also records whether live-room audio was changed for radio. playProgram
 * starts playback and fetches full program info, applying it only if the request is still current.
 * Entering a room or closing the mini player releases the RadioPlayer, and UI is notified through
 * EventL posts.
 */
package com.garsatro.laya.radio.play;

import android.app.Activity;

import com.garsatro.common.S;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioProgramPageModel;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.sdk.LiveSdkL;

import java.util.List;

public class RadioL {
    /**
     * Non-zero between playProgram and its info response or a cancel; isProgramActive uses it to
     * report a program before the player holds it.
     */
    public static long pendingProgramId;
    /**
     * Mini player flag; hasRadio needs it set and an active program.
     */
    public static boolean miniRestored;
    public static long miniProgramId;
    public static long miniThemeId;
    public static String miniCover;
    /**
     * Set only by muteRoom and cleared by restoreRoom and reset, so room audio is restored at most
     * once per mute.
     */
    public static boolean roomMuted;

    /**
     * 正在发起播放的节目ID
     * */
    public static long getPendingProgramId() {
        return pendingProgramId;
    }

    public static void setPendingProgramId(long id) {
        pendingProgramId = id;
    }

    /**
     * 重置电台相关
     * */
    public static void reset() {
        // Clears all in-memory radio state but, unlike clearMiniState, leaves the persisted record
        // in place.
        RadioPlayer.releaseInstance();
        miniRestored = false;
        roomMuted = false;
        miniProgramId = 0;
        miniThemeId = 0;
        miniCover = "";
        pendingProgramId = 0;
    }
    /**
     * 清除迷你状态 内存和本地记录
     * */
    public static void clearMiniState() {
        miniProgramId = 0;
        miniThemeId = 0;
        miniCover = "";
        // Saving id 0 makes a later restoreMini return early, since it requires a positive program
        // id.
        DBKeyValue.saveRadioRecord(0, "", 0);
    }

    /**
     * 关闭迷你播放控件
     * */
    public static void closeMini() {
        pendingProgramId = 0;
        clearMiniState();
        setMiniRestored(false);
        // Event 20002 is posted here only when no program is loaded; otherwise the player is
        // released instead.
        if (RadioPlayer.hasCurrentProgram()) {
            RadioPlayer.releaseInstance();
        } else {
            EventL.post(20002);
        }
    }

    /**
     * 关闭迷你信息及正在播放的节目
     * */
    public static void closeIfPlaying() {
        // Unlike closeMini, this leaves pendingProgramId untouched, and it clears the mini flag
        // only when no program is loaded.
        clearMiniState();
        if (RadioPlayer.hasCurrentProgram()) {
            LogU.info("RadioL", "closeIfPlaying");
            RadioPlayer.releaseInstance();
        } else  {
            setMiniRestored(false);
            EventL.post(20002);
        }

        /**
         *如果有打开的节目页，也关闭掉
         * */
       finishProgramActivities();
    }

    /**
     * 返回迷你播放封面地址
     * */
    public static String getCover() {
        // Cover priority: program cover, then album cover, then the remembered miniCover, else an
        // empty string rather than null.
        RadioProgramPageModel pageModel = RadioPlayer.getCurrentPage();
        if (pageModel != null) {
            if (pageModel.program != null
                    && S.isNotEmpty(pageModel.program.cover)) {
                return pageModel.program.cover;
            }
            if (S.isNotEmpty(pageModel.albumCover)) {
                return pageModel.albumCover;
            }
        }
        return S.isEmpty(miniCover) ? "" : miniCover;
    }

    /**
     * 关闭已打开的节目页
     * */
    public static void finishProgramActivities() {
        List<Activity> allActivities = ActivityL.getAllActivities();
        if (S.isEmpty(allActivities)) return;

        // Walks the activity list from the end and finishes, without the exit animation, every
        // program page that is not already finishing.
        for (int i = allActivities.size() - 1; i >= 0; i--) {
            Activity activity = allActivities.get(i);
            if ((activity instanceof RadioProgramActivity) && !activity.isFinishing()) {
                ((RadioProgramActivity) activity).finishSkipAnim();
            }
        }
    }

    /**
     * 是否在播放或者有正在播放/迷你UI
     * */
    public static boolean isActive() {
        // A restored mini record alone counts as active, even with no program loaded in the
        // player.
        return RadioPlayer.hasCurrentProgram() || miniProgramId > 0;
    }

    /**
     * 是否在当前节目下
     * */
    public static boolean isProgramActive(long programId) {
        if (programId <= 0) return false;
        // A pending request counts as active for its id regardless of player state.
        if (pendingProgramId == programId) return true;
        return RadioPlayer.getInstance().isCurrentProgram(programId)
                && RadioPlayer.getInstance().isPlayingOrPending();
    }

    /**
     * 关闭节目页，有节目时显示迷你播放并通知其他界面
     * */
    public static void closeProgramPage(RadioProgramActivity act, boolean finish) {
        if (act == null || act.isFinishing()) return;

        // Both branches finish the page the same way; only with a program loaded are the mini flag
        // set and event 20002 posted first.
        if (RadioPlayer.hasCurrentProgram()) {
            setMiniRestored(true);
            EventL.post(20002);
            if (finish) {
                act.finish();
            } else {
                act.finishSkipAnim();
            }
        } else {
            if (finish) {
                act.finish();
            } else {
                act.finishSkipAnim();
            }
        }
    }

    /**
     * 当前播放节目ID 内存优先 否则返回记录
     * */
    public static long getCurrentProgramId() {
        RadioProgramPageModel pageModel = RadioPlayer.getCurrentPage();
        // Falls back to the mini record when no page is loaded or its program id is not positive.
        if (pageModel != null && pageModel.program != null && pageModel.program.programId > 0) {
            return pageModel.program.programId;
        }
        return miniProgramId;
    }

    /**
     * 当前播放专辑ID
     * */
    public static long getCurrentThemeId() {
        RadioProgramPageModel pageModel = RadioPlayer.getCurrentPage();
        if (pageModel != null && pageModel.themeId > 0) {
            return pageModel.themeId;
        }
        return miniThemeId;
    }

    /**
     * 房间静音
     * */
    public static void muteRoom() {
        // Once muted, further calls do nothing until restoreRoom or reset clears the flag.
        if (roomMuted) return;
        LogU.info("RadioL", "muteRoom");
        LiveSdkL.setSpeakerOn(true);
        LiveSdkL.setMicOn(true);
        roomMuted = true;
    }

    /**
     * 进入房间移除迷你状态
     * */
    public static void onEnterRoom() {
        clearMiniState();
        // Entering a room ends radio completely, then restoreRoom undoes any earlier change to
        // room audio.
        if (RadioPlayer.hasCurrentProgram()) {
           LogU.info("RadioL", "onEnterRoom destroy program");
            RadioPlayer.releaseInstance();
        }

        restoreRoom();
        setMiniRestored(false);
    }

    /**
     * 开始播放时处理房间：迷你房间则关闭，否则静音
     * */
    public static void onPlayStart() {
        // Nothing happens outside a room; a mini-mode room is closed, while a full room is muted.
        if (!RoomL.isInRoom()) return;
        if (RoomL.isMiniMode()) {
            LogU.info("RadioL", "onPlayStart close mini room");
            RoomL.tryCloseRoom();
        } else {
            muteRoom();
        }
    }

    /**
     * 取消待播放节目
     * */
    public static void cancelPending() {
        pendingProgramId = 0;
        setMiniRestored(false);
        EventL.post(20002);
    }

    /**
     * 播放节目
     * 如果点击节目和正在播放节目一样，切换播放/暂停
     * */
    public static void playProgram(RadioProgramModel program) {
        if (program == null || program.programId <= 0) return;

        RadioPlayer player = RadioPlayer.getInstance();
        // Clicking the program already loaded toggles play or pause and drops any other pending
        // request.
        if (player.isCurrentProgram(program.programId)) {
            pendingProgramId = 0;
            player.togglePlayPause();
            return;
        }

        // Recorded before the request, so a later click on another program overwrites it and this
        // request's callbacks can tell they are stale.
        pendingProgramId = program.programId;
        EventL.post(20001, program.programId, true);
        // With an audio URL already known playback starts at once; the info request runs either
        // way.
        if (S.isNotEmpty(program.audioUrl)) {
            player.playProgram(program);
        }
        final long programId = program.programId;
        new ReqH(null) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/album/program/info")
                        .putLong("programId", programId)
                        .requestModel(new RadioProgramPageModel());
            }

            @Override
            public void loadFail(Object reason) {
                // A superseded request changes nothing: after clicking program A and then B,
                // pending is B, so A's failure returns here.
                if (getPendingProgramId() != programId) return;
                setPendingProgramId(0);
                EventL.post(20001);
            }

            @Override
            public void loadOK(Object data) {
                // Applied if this id is still pending or already loaded in the player. For
                // example, program 5 starts from its audio URL, a second click toggles it and
                // clears pending, and the response for 5 is still applied.
                if (getPendingProgramId() != programId
                        && !RadioPlayer.getInstance().isCurrentProgram(programId)) return;
                setPendingProgramId(0);
                RadioPlayer.getInstance().setPageQuietly((RadioProgramPageModel) data);
                RadioPlayer.getInstance().play();
            }
        };

    }

    /**
     * 上报播放时长
     * */
    public static void reportPlaySecond(long programId, int totalSecond) {
        if (programId <= 0) return;
        new ReqH(null) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/album/program/play")
                        .putLong("programId", programId)
                        .putInt("playSecond", Math.max(totalSecond, 0))
                        .execute(false);
            }

            @Override
            public void loadOK(Object data) {

            }
        };
    }

    /**
     * 恢复迷你信息
     * */
    public static void restoreMini() {
        RadioProgramModel cached = DBKeyValue.getRadioRecord();
        if (cached == null || cached.programId <= 0) return;

        miniProgramId = cached.programId;
        // The theme id is read separately from the program and cover record.
        miniThemeId = DBKeyValue.getRadioThemeId();
        miniCover = cached.cover;
        miniRestored = true;
        LogU.infoDetail("RadioL", "restoreMini", miniProgramId+ " themeId=" + miniThemeId);
    }

    /**
     * 恢复房间声音和麦克风
     * */
    public static void restoreRoom() {
        if (!roomMuted) return;
        roomMuted = false;

        RoomModelView room = RoomL.getRoomModelView();
        /** 房间已销毁 只清状态 */
        if (room == null || room.isDetached()) return;
        LogU.info("RadioL", "restoreRoom");
        // The speaker follows the room's loaded state; the mic is changed only while entry is
        // still pending.
        LiveSdkL.setSpeakerOn(room.isLoaded);
        if (room.isPendingEnter) {
            LiveSdkL.setMicOn(false);
        }
    }

    /**
     * 保存迷你信息并记录
     * */
    public static void saveMini(RadioProgramPageModel pageModel) {
        if (pageModel == null || pageModel.program == null
                || pageModel.program.programId <= 0) return;

        miniProgramId = pageModel.program.programId;
        // Negative theme ids are stored as 0.
        miniThemeId = Math.max(pageModel.themeId, 0);
        // Uses the album cover when the program has none.
        miniCover = S.isNotEmpty(pageModel.program.cover) ? pageModel.program.cover : pageModel.albumCover;
        DBKeyValue.saveRadioRecord(miniProgramId, miniCover, miniThemeId);
    }

    public static boolean hasRadio() {
        return miniRestored && isActive();
    }

    public static void close() {
        closeMini();
    }

    public static void restore() {
        restoreMini();
    }

    /**
     * Enters the room teardown path: it releases the program and restores room audio, not just
     * pausing.
     */
    public static void stop() {
        onEnterRoom();
    }

    public static void setMiniRestored(boolean showMini) {
        RadioL.miniRestored = showMini;
    }
}
