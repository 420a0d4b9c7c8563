/*
 * Routes each request to open a voice room. It decides whether to reuse the room page already on
 * top, switch rooms inside an active room page, reopen a room that is already joined, or join a
 * new room on a worker thread while starting the room page. Three static fields carry state across
 * calls: a 500 ms double-tap guard, a timestamp that spaces out reopen jumps, and whether the last
 * page start targeted the room already shown in mini mode.
 */
package com.garsatro.laya.jump;

import android.app.Activity;
import android.content.Intent;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomMyModel;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.page.RoomCreateActivity;

/**
 * Laya 项目内房间跳转方式。
 */
public class JumpRoom {

    /**
     * Time of the last jump that passed the network check; later calls within 500 ms of it are
     * dropped.
     */
    public static long lastJumpTime;
    /**
     * Read by enterRoom so that a reopen jump runs no sooner than 300 ms after this timestamp.
     */
    public static long lastRecoverTime;
    /**
     * Set on each room page start: it is true only when the room is in mini mode and the target id
     * equals the current room id.
     */
    public static boolean isInCurrentRoom;

    public static void openRoom(Activity activity, long id, JumpModel model, int source) {
        startRoomActivity(activity, id, model, source);
    }

    /**
     * 打开房间
     */
    public static void startRoomActivity(Activity activity, long roomId, JumpModel model, int source) {
        isInCurrentRoom = RoomL.isMiniMode() && roomId == RoomL.getRoomId();
        Intent intent = new Intent(activity, RoomActivity.class);
        intent.putExtra(KeyC.idKey, roomId);
        intent.putExtra(KeyC.jumpKey, model);
        intent.putExtra(KeyC.sourceKey, source);
        // REORDER_TO_FRONT brings an existing room page forward instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.b, 0);
    }

    /**
     * 创建或加入房间
     *
     * @param roomMode 房间模式（0 按 11 处理，仅支持 11）
     */
    public static void createOrJoinRoom(BaseActivity activity, int roomMode) {
        // A value of 0 stands for mode 11. Any other value shows a toast and stops, so only mode
        // 11 reaches the server.
        if (roomMode == 0) {
            roomMode = 11;
        }
        if (roomMode != 11) {
            ToastU.showResource(R.string.i);
            return;
        }
        // Copied into a local that is effectively final because roomMode is reassigned above and
        // the anonymous request class must capture it.
        int finalRoomMode = roomMode;
        new ReqHDialog((activity)) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/room/info/mine")
                        .paramInt("roomMode", finalRoomMode)
                        .requestModel(new RoomMyModel(), true);
            }

            @Override
            public void loadOK(Object data) {
                // A non-empty guild URL takes priority and opens as a full-screen web page.
                // Otherwise a live room is entered by its id, and a user with no live room is sent
                // to room creation.
                RoomMyModel model = (RoomMyModel) data;
                if (S.isNotEmpty(model.guildUrl)) {
                    JumpWeb.openFullScreenUrl(model.guildUrl);
                } else if (model.isLive) {
                    enterRoom(activity, model.id, null, 0);
                } else {
                    JumpPage.startPage(activity, RoomCreateActivity.class);
                }
            }
        };
    }

    /**
     * 进入房间
     */
    public static void enterRoomById(BaseActivity activity, long roomId) {
        enterRoom(activity, roomId, null, 0);
    }

    /**
     * 进入房间
     *
     * @param roomId    房间ID
     * @param jumpModel 进入后的跳转
     * @param source    进入来源
     */
    public static void enterRoom(BaseActivity activity, long roomId, JumpModel jumpModel, int source) {
        // Ids of zero or below are rejected with a toast before any state is touched.
        if (roomId <= 0) {
            ToastU.showResource(R.string.p0);
            return;
        }
        // 已在当前房间，则仅切换TAB
        if (roomId == RoomL.getRoomId() && !RoomL.isMiniMode()) {
            // The method returns early only when the room page is on top. Otherwise execution
            // falls through and reopens the same room through the delayed branch further down.
            Activity topActivity = ActivityL.getTopActivity();
            if (topActivity instanceof RoomActivity) {
                RoomActivity roomActivity = (RoomActivity) topActivity;
                if (jumpModel != null && jumpModel.type > 0) {
                    JumpL.roomTo(roomActivity, jumpModel, false);
                } else {
                    ToastU.showResource(R.string.q3);
                }
                return;
            }
        }
        if (!NetU.checkNetwork()) {
            return;
        }
        // Example: a call 300 ms after an accepted one returns silently. Because lastJumpTime is
        // updated only after this check, the window counts from the last accepted jump.
        if (System.currentTimeMillis() - lastJumpTime < 500) {
            return;
        }
        lastJumpTime = System.currentTimeMillis();
        RadioL.stop();
        // 已在其他房间
        if (RoomL.isInRoom() && RoomL.getRoomId() != roomId) {
            RoomModelView viewModel = RoomL.getRoomModelView();
            if (viewModel != null) {
                if (viewModel.isDetached() || !viewModel.isSelf) {
                    if (viewModel.isPageActive()) {
                        viewModel.changeRoom(roomId, jumpModel);
                    } else {
                        startRoomActivity(activity, roomId, jumpModel, source);
                    }
                } else {
                    ToastU.showResource(R.string.n3);
                }
                return;
            }
            RoomL.tryCloseRoom();
        }
        if (RoomL.getRoomId() == roomId) {
            // Delay example: if lastRecoverTime was 100 ms ago, the reopen waits 200 ms.
            long delay = 300 - (System.currentTimeMillis() - lastRecoverTime);
            HandlerL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Falls back to the activity of type 3 when nothing is on top; if neither
                    // exists, the reopen is dropped with a warning.
                    Activity initActivity = ActivityL.getTopActivity();
                    if (initActivity == null) {
                        initActivity = ActivityL.findActivityByType(3);
                        LogU.info("ROOM_TAG", "recover getMainActivity");
                    }
                    if (initActivity == null) {
                        LogU.warn("ROOM_TAG", "recover getMainActivity == null");
                        return;
                    }
                    LogU.debug("ROOM_TAG", "toRoom recoverActivity");
                    openRoom(initActivity, roomId, jumpModel, source);
                }
            }, delay);
            return;
        }
        // The join runs on a worker thread while the room page starts right away on the calling
        // thread, so the page opens without waiting for the join.
        new ThreadH() {
            @Override
            public void runTask() {
                RoomL.enterRoom(true, roomId, null, source);
            }
        };
        LogU.debug("ROOM_TAG", "toRoom startActivity");
        startRoomActivity(activity, roomId, jumpModel, source);
    }

}
