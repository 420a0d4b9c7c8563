/*
 * Connects a room before building it. It starts the live SDK, asks IM to join the chat room and
 * inflates stub views. Once both sides have answered, onLinkSuccess binds views, initializes
 * presenters and replays buffered messages. The four volatile flags are shared across threads: the
 * IM callback writes the IM pair, and a background thread polls every flag. "Ready" means an
 * answer arrived and "success" means it was positive. The thread waits up to 20 seconds, then
 * either quits the room with a reason or posts onLinkSuccess to the UI thread.
 */
package com.garsatro.laya.room.presenter;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.event.EventL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.db.DBKeyValue;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModel;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.sdk.LiveSdkL;

/**
 * 直播间连接：等待 IM 与直播 SDK 就绪后初始化房间
 */
public class RoomLinkP extends RoomBaseP<RoomLinkP> {
    /**
     * imReady is set whenever the join callback answers, whatever the result; imSuccess carries
     * the result. They are volatile so the polling thread sees the writes without locking.
     */
    public volatile boolean imReady;
    public volatile boolean imSuccess;
    /**
     * Same ready/success split for the live SDK; in this class the waiting loop only reads these
     * two.
     */
    public volatile boolean liveSdkReady;
    public volatile boolean liveSdkSuccess;

    public RoomLinkP(RoomModelView view) {
        super(view);
    }

    /**
     * 初始化
     */
    @Override
    public void onShow() {
        LogU.log("ROOM_TAG", "link start");
        // The live SDK is started before the IM join, so both connect while the stub views
        // inflate.
        LiveSdkL.init(modelView, modelView, roomModel.sdk);

        // IM请求加入聊天室
        ImL.joinChatRoom(roomModel.chatRoomId, new ResultBoolListener() {
            @Override
            public void onBoolResult(boolean result) {
                LogU.log("ROOM_TAG", "link join room " + (result ? "success" : "fail"));
                // If the view detached while joining, the answer is dropped, so a room that was
                // left never registers a message listener.
                if (modelView.isDetached()) return;
                imSuccess = result;
                imReady = true;
                if (result) {
                    ImL.setRoomMsgListener(modelView);
                } else {
                    ImL.clearRoomMsgListener();
                }
            }
        }, true);

        // 预初始化ui
        long ms = System.currentTimeMillis();
        // Inflating here overlaps UI work with both connections; the elapsed time is logged.
        modelView.inflateStubView();
        LogU.logValue("ROOM_TAG", "initRoomBody useTime", System.currentTimeMillis() -ms +"ms");

        // If both answers arrived during inflation, the room is built on this thread with no
        // waiting thread.
        if (imReady && liveSdkReady) {
            // 如果两个SDK连接很快的话直接在主线程初始化room
            onLinkSuccess();
        } else {
            // 否则放到子线程里等待并初始化room
            new ThreadH() {
                @Override
                public void runInBackground() {
                    if (!imReady) {
                        LogU.log("ROOM_TAG", "link IM SDK waiting");
                    }
                    if (!liveSdkReady) {
                        LogU.log("ROOM_TAG", "link Live SDK waiting");
                    }
                    long ms = System.currentTimeMillis();
                    // Polls every 10 ms for at most 20000 ms. An interrupt is logged and polling
                    // continues.
                    while (System.currentTimeMillis() - ms < 20 *1000) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            LogU.logError(e);
                        }
                        if (liveSdkReady && imReady) {
                            break;
                        }
                    }
                    LogU.log("ROOM_TAG", "link waiting over");
                    // Checked after the wait, so a room left during it is neither quit nor built.
                    if (modelView.isDetached()) {
                        LogU.log("ROOM_TAG", "link Live SDK old");
                        return;
                    }
                    // Reasons are checked in a fixed order: live SDK timeout, IM timeout, live SDK
                    // failure, IM failure. The first match picks the message, so if both sides
                    // timed out, the live SDK timeout is reported. ChannelL.isAbc selects literal
                    // texts instead of string resources.
                    if (!liveSdkReady) {
                        LogU.log("ROOM_TAG", "link Live SDK overtime");
                        modelView.quitRoom(ChannelL.isAbc ? "LiveSDK加入超时" : S.getStringById(R.string.w3), false);
                    } else if (!imReady) {
                        LogU.log("ROOM_TAG", "link IM SDK overtime");
                        modelView.quitRoom(ChannelL.isAbc ? "IM链接超时" : S.getStringById(R.string.t3), false);
                    } else if (!liveSdkSuccess) {
                        LogU.log("ROOM_TAG", "link Live SDK fail");
                        modelView.quitRoom(ChannelL.isAbc ? "LiveSDK加入失败" : S.getStringById(R.string.u3), false);
                    } else if (!imSuccess) {
                        LogU.log("ROOM_TAG", "link IM SDK fail");
                        modelView.quitRoom(ChannelL.isAbc ?"IM链接失败" : S.getStringById(R.string.s3), false);
                    } else {
                        // onLinkSuccess touches views, so it is posted back to the UI thread.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                onLinkSuccess();
                            }
                        });
                    }
                }
            };

        }
    }

    /**
     * Order matters. Views are bound before presenters are initialized, and the room is created
     * and flagged ready before buffered messages are replayed, so the replay runs against a ready
     * room.
     */
    public final void onLinkSuccess() {
        LogU.log("ROOM_TAG", "link room success");

        // 通知进入房间
        EventL.post(10002, roomModel.id, roomModel.cover);

        // 记录房间
        DBKeyValue.saveRoomRecord(roomModel.id, roomModel.cover, roomModel.mode, roomModel.ownerUid);

        activity.hideLoading();

        modelView.bindViews();
        LogU.log("ROOM_TAG", "iniView");

        modelView.initPresenters();

        LogU.log("ROOM_TAG", "initRoomHelp");

        // 初始化房间数据
        modelView.onCreateRoom();
        // 房间ready
        modelView.isRoomReady = true;

        RoomModel r = roomModel;
        LogU.log("ROOM_TAG", "initRoomInfo");

        // 通知房间信息
        RoomL.notifyRoomEvent(r.id, r.cover);

        // 显示
        postDelayedToUi(new Runnable() {
            @Override
            public void run() {
                // Posted with a 10 ms delay, so the body is shown after the rest of onLinkSuccess,
                // including the message replay.
                modelView.showRoomBody();
            }
        }, 10);

        // 处理缓存消息
        while (!modelView.pendingMsgs.isEmpty()) {
            // Drains pendingMsgs from the front, so messages are handled in list order until the
            // list is empty.
            modelView.onMessage((RoomMsg) modelView.pendingMsgs.remove(0));
            LogU.log("ROOM_TAG", "msgReceive");
        }

        // 显示进房提示
        if (S.isNotEmpty(roomModel.toast)) {
            // The entry toast appears only when the room model carries non-empty text.
            ToastU.showShort(roomModel.toast);
            LogU.log("ROOM_TAG", "room toast");
        }
        // A jump model, when present, navigates after the room is fully set up.
        if (roomModel.jumpModel != null) {
            JumpL.roomTo(activity, roomModel.jumpModel, false);
            LogU.log("ROOM_TAG", "room router");
        }
    }
}
