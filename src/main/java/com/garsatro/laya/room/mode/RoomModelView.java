/*
 * Base view for a live room screen: it holds the room's state flags, owns a main-looper Handler
 * that drives periodic refreshes, creates the room presenters and routes IM messages, SDK
 * callbacks and activity events to them. The usual order is initRoomData (directly or through
 * initLink) to derive room identity and roles, then initPresenters and onCreateRoom to start the
 * presenters and the tick loops, then quitRoom to tear everything down. The isPending flag,
 * changed only through the synchronized compareAndSetPending, works as the liveness switch. While
 * it is true and the activity is open, isDetached returns false and sends, posts and dispatches go
 * through; after quitRoom clears it, they are all dropped. Room messages that arrive before
 * isRoomReady is set are queued in pendingMsgs; later ones are handed to the subclass's
 * handleRoomMsg on the UI thread.
 */
package com.garsatro.laya.room.mode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.base.BaseDialogFragment;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.page.presenter.base.PageP;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.InputU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.db.DBKeyValue;
import com.garsatro.laya.room.dialog.RoomExitDialog;
import com.garsatro.laya.room.dialog.RoomOverDialog;
import com.garsatro.laya.room.dialog.RoomShareDialog;
import com.garsatro.laya.room.dialog.RoomUserDialog;
import com.garsatro.laya.room.dialog.expression.RoomExpressionDialog;
import com.garsatro.laya.room.dialog.fans.RoomFansClubP;
import com.garsatro.laya.room.dialog.gift.RoomGiftP;
import com.garsatro.laya.room.dialog.pk.RoomChatPkP;
import com.garsatro.laya.room.dialog.rank.RoomRankP;
import com.garsatro.laya.room.model.RoomExpressionModel;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.model.RoomNoticeModel;
import com.garsatro.laya.room.model.RoomOverModel;
import com.garsatro.laya.room.model.RoomUserModel;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgListener;
import com.garsatro.laya.room.music.RoomMusicDialog;
import com.garsatro.laya.room.music.RoomMusicL;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.presenter.RoomActiveEnterP;
import com.garsatro.laya.room.presenter.RoomChatP;
import com.garsatro.laya.room.presenter.RoomHeartP;
import com.garsatro.laya.room.presenter.RoomHostP;
import com.garsatro.laya.room.presenter.RoomLinkP;
import com.garsatro.laya.room.presenter.RoomMsgListP;
import com.garsatro.laya.room.presenter.RoomOnlineP;
import com.garsatro.laya.room.presenter.RoomPinchP;
import com.garsatro.laya.room.presenter.RoomPropP;
import com.garsatro.laya.room.presenter.RoomSeatApplyP;
import com.garsatro.laya.room.presenter.RoomSeatP;
import com.garsatro.laya.room.presenter.RoomStyleP;
import com.garsatro.laya.room.presenter.effect.RoomEffectP;
import com.garsatro.laya.room.presenter.effect.RoomEnterNoticeP;
import com.garsatro.laya.room.presenter.effect.RoomFloatNoticeP;
import com.garsatro.laya.room.sdk.LiveSdkL;
import com.garsatro.laya.room.sdk.LiveSdkListener;
import com.garsatro.test.TestQuick;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 房间状态管理与 UI 管理的抽象基类
 */
public abstract class RoomModelView extends ConstraintLayout implements LiveSdkListener, RoomMsgListener {
    /**
     * Log tag taken from the concrete subclass's simple name, so each room mode logs under its own
     * name.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Reference to this view for use inside anonymous inner classes, where this would mean the
     * inner class.
     */
    public RoomModelView self = this;
    /**
     * Created here through the overridden getHandler, which builds a main-looper Handler because
     * the field is still null while this initializer runs.
     */
    public Handler handler = getHandler();

    public RoomActivity activity;
    public RoomModeModel roomModel;

    public boolean isLoaded;
    public boolean isLocked;
    /**
     * Liveness switch read by tryActivate and isDetached; it starts true and quitRoom sets it
     * false, after which the handler, sends and posts stop working.
     */
    public boolean isPending = true;
    /**
     * Cleared by pauseRoom (together with setting isBodyHidden) and by quitRoom; isPageActive
     * returns it.
     */
    public boolean isActive = true;
    public boolean isBodyHidden;
    /**
     * Gate for resume, pause, exit clicks, activity results and message handling; until it is
     * true, onMessage queues into pendingMsgs.
     */
    public boolean isRoomReady;
    /**
     * Set at the end of initRoomData, after every room field has been filled.
     */
    public boolean isDataReady;

    /**
     * Handler what-codes. msgTick re-queues itself every 1000 ms and msgSeatRefresh every 500 ms
     * from dispatchMessage; msgGiftRefresh runs once per send.
     */
    public final int msgTick = 1001;
    public final int msgRoomAction = 1002;
    public final int msgSeatRefresh = 1003;
    public final int msgGiftRefresh = 1004;
    /**
     * Synchronized because onMessage adds to it without first switching to the UI thread; it holds
     * the messages that arrived before isRoomReady.
     */
    public final List pendingMsgs = Collections.synchronizedList(new ArrayList());

    public int roomMode;
    public long roomId;
    public long ownerUid;

    /**
     * True when roomMode equals 11 or 21 respectively; both are set in initRoomData.
     */
    public boolean isMode11;
    public boolean isMode21;
    public boolean isOwner;
    /**
     * Role value copied from the room model; a value of 2 sets isRoomAdmin.
     */
    public int roomRole;
    public boolean isRoomAdmin;
    public boolean isSuperAdmin;

    public RoomUserDialog userDialog;
    public RoomMusicDialog musicDialog;
    public RoomExpressionDialog expressionDialog;

    /**
     * Host taken from the seat list in initRoomData. isSelf is true only when that host's uid is
     * positive and equals the logged-in uid.
     */
    public RoomUserModel currentUser;
    public long currentUid;
    public boolean isSelf;

    /**
     * Last seat order passed to applyChair and inviteChair; calling either with a negative order
     * reuses the stored value.
     */
    public int applyOrder;
    public int inviteOrder;

    /**
     * Seat order of the apply request in flight, or -1 when there is none. A second request for
     * the same order is refused until the first one finishes.
     */
    public int applyingOrder = -1;
    public int pendingOrder;

    /**
     * -1 means not on a seat; isOnSeat treats any non-negative index as seated.
     */
    public int seatIndex = -1;

    /**
     * Local mic state. toggleSeatMic requests its inverse, and refreshStyle picks the toggle icon
     * from it when there is no style presenter.
     */
    public boolean isMicOn = true;
    public boolean isVideoOn;
    /**
     * Latched by RoomSeatP while the SDK reports the local mic muted, so its toast shows once.
     */
    public boolean isPendingEnter;

    /**
     * Presenters created by initPresenters and onCreateRoom. Callers in this class mostly
     * null-check them because they may not exist yet, and quitRoom sets effectPresenter back to
     * null.
     */
    public RoomHeartP heartPresenter;
    public RoomActiveEnterP activeEnterPresenter;

    public RoomEffectP effectPresenter;

    public RoomChatP chatPresenter;
    public RoomGiftP giftPresenter;
    public RoomMsgListP msgListPresenter;
    public RoomPropP propPresenter;

    public RoomSeatP seatPresenter;
    public RoomStyleP stylePresenter;
    public RoomSeatApplyP seatApplyPresenter;
    public RoomPinchP pinchPresenter;

    public RoomHostP hostPresenter;

    /**
     * Created by initLink. onJoinResult and onConnectFinished write its liveSdkSuccess and
     * liveSdkReady flags without a null check, so initLink must run before the SDK reports.
     */
    public RoomLinkP linkPresenter;
    public RoomRankP rankPresenter;
    public RoomOnlineP onlinePresenter;
    public RoomChatPkP chatPkPresenter;
    public RoomFansClubP fansClubPresenter;


    /**
     * Created lazily by the first showEnterNotice or showFloatNotice call, not in initPresenters.
     */
    public RoomEnterNoticeP enterNoticePresenter;
    public RoomFloatNoticeP floatNoticePresenter;

    /**
     * When set, findView searches from this view instead of from the layout itself.
     */
    public View rootView;
    public View bodyView;

    public RoomModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dismisses the activity's loading dialog and swallows any exception, including the one thrown
     * when activity is still null.
     */
    public void closeActivitySafely() {
        try {
            this.activity.dismissLoadingDialog();
        } catch (Exception ignored) {
        }
    }

    // 仅当 isPending 与期望值一致时才更新
    public boolean compareAndSetPending(boolean expectPending, boolean nextPending) {
        // Synchronized on this, the same monitor quitRoom holds, so the test and the write happen
        // as one step. Example: with isPending true, a call with (true, false) returns true and
        // leaves it false; repeating the call then returns false.
        synchronized (this) {
            if (this.isPending != expectPending) {
                return false;
            }
            this.isPending = nextPending;
            return true;
        }
    }

    /**
     * Closes the conversation-list dialog opened from the float button, if that dialog was ever
     * created.
     */
    public void dismissDialog() {
        BaseDialogFragment fragment = floatDialog;
        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /**
     * Prefers rootView as the search root and falls back to this view's own children.
     */
    public final View findView(int id) {
        View view = rootView;
        if (view != null) {
            return view.findViewById(id);
        }
        return findViewById(id);
    }

    @Override
    public Handler getHandler() {
        // The field is null during the first call, which comes from the field initializer, so the
        // handler is built then. Each message first checks isDetached, so work still queued after
        // quitRoom does nothing. Exceptions from dispatchMessage are logged rather than allowed to
        // reach the main looper.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (isDetached()) {
                        return;
                    }
                    try {
                        self.dispatchMessage(msg);
                    } catch (Exception e) {
                        LogU.error(tag, "handleMessage", e);
                    }
                }
            };
        }
        return handler;
    }

    /**
     * Does nothing once detached; by then quitRoom has already emptied the handler queue.
     */
    public void removeMsg(int what) {
        if (isDetached()) {
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /**
     * Drops the runnable when there is no activity or it is finishing. Exceptions are swallowed,
     * both from scheduling and from running the runnable when the caller is already on the UI
     * thread.
     */
    public void runOnUi(Runnable runnable) {
        Activity activity = this.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            this.activity.runOnUiThread(runnable);
        } catch (Exception ignored) {
        }
    }

    /**
     * No-op once detached, which is what ends the self-repeating tick and seat-refresh loops after
     * quitRoom.
     */
    public void sendMsgDelayed(int what, long delayMillis) {
        if (isDetached()) {
            return;
        }
        getHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    public void sendMsg(int what) {
        if (isDetached()) {
            return;
        }
        getHandler().sendEmptyMessage(what);
    }

    /**
     * Overrides View.post so runnables go to this class's main-looper handler, which does not
     * depend on window attachment. Once detached they are refused and false is returned.
     */
    @Override
    public boolean post(Runnable runnable) {
        if (isDetached()) {
            return false;
        }
        return getHandler().post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        if (isDetached()) {
            return false;
        }
        return getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * tryActivate returns isPending without changing it. This therefore reports attached only
     * while isPending is true and the activity exists and is not closed, and any exception counts
     * as detached.
     */
    public boolean isDetached() {
        try {
            if (tryActivate()) {
                BaseActivity activity = this.activity;
                if (activity != null && !activity.isPageClosed()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            LogU.exception(e);
            return true;
        }
    }

    /**
     * Receives the long and int payload of event 1010, routed from onEvent.
     */
    public abstract void onEventValue(long value, int value2);

    public boolean isCurrentUser(long uid) {
        return currentUid == uid;
    }

    public boolean isOnSeat() {
        return seatIndex >= 0;
    }

    /**
     * Uids of zero or below are never seat users; other uids are checked with the seat presenter.
     */
    public boolean isSeatUser(long uid) {
        RoomSeatP seatP = this.seatPresenter;
        return uid > 0 && seatP != null && seatP.hasSeatUser(uid);
    }

    public boolean isOwnerUid(long uid) {
        return ownerUid == uid;
    }

    public boolean isPageActive() {
        return isActive;
    }

    /**
     * True only while the activity's page presenter exists and reports loading.
     */
    public boolean isPageLoading() {
        BaseActivity activity = this.activity;
        if (activity != null) {
            PageP presenter = activity.pagePresenter;
            if (presenter != null && presenter.loading) {
                return true;
            }
        }
        return false;
    }

    /**
     * Event 1010 expects value to be a Long and value2 an Integer, because both are cast and
     * unboxed for onEventValue. Event 1008 refreshes the unread badge, and all other ids are
     * ignored.
     */
    public void onEvent(EventM eventM) {
        switch (eventM.id) {
            case 1010:
                onEventValue((Long) eventM.value, (Integer) eventM.value2);
                break;

            case 1008:
                showNetworkTip();
                break;
        }
    }

    /**
     * Ignored until isRoomReady; after that it forwards to the chat presenter's onPrepare.
     */
    public void pauseChat() {
        if (!isRoomReady) {
            return;
        }
        RoomChatP chatP = this.chatPresenter;
        if (chatP != null) {
            chatP.onPrepare();
        }
    }

    /**
     * pauseRoom and resumeRoom flip isBodyHidden and isActive as a pair. quitRoom clears isActive
     * alone, so afterwards this does not reactivate unless the body was hidden.
     */
    public void resumeRoom() {
        if (!isRoomReady) {
            return;
        }

        if (isBodyHidden) {
            isBodyHidden = false;
            isActive = true;
        }

        // Runs on every resume of a ready room, whether or not it had been hidden: it clears seat
        // presenter state and closes any open gift dialog.
        RoomSeatP seatP = this.seatPresenter;
        if (seatP != null) {
            seatP.onClear();
        }

        RoomGiftP giftP = this.giftPresenter;
        if (giftP != null) {
            giftP.dismissDialog();
        }
    }

    /**
     * Sets isBodyHidden only when the room was active. A pause after quitRoom therefore leaves
     * isBodyHidden false, and a later resumeRoom cannot reactivate the room. Chat panels and the
     * enter and float notices are reset on every pause of a ready room.
     */
    public void pauseRoom() {
        if (!isRoomReady) {
            return;
        }
        if (isActive) {
            isBodyHidden = true;
            isActive = false;
        }

        RoomChatP chatP = this.chatPresenter;
        if (chatP != null) {
            chatP.hidePanels();
        }

        RoomEnterNoticeP noticeP = this.enterNoticePresenter;
        if (noticeP != null) {
            noticeP.onPrepare();
        }

        RoomFloatNoticeP floatP = this.floatNoticePresenter;
        if (floatP != null) {
            floatP.onPrepare();
        }
    }

    /**
     * Compare-and-set from true to true: returns whether isPending is true and never changes it.
     */
    public boolean tryActivate() {
        return compareAndSetPending(true, true);
    }

    /**
     * Same as showUserCard: both open the shared user dialog.
     */
    public void showUserInfo(UserModel userModel) {
        showUserDialog(userModel);
    }

    public void showUserCard(UserModel userModel) {
        showUserDialog(userModel);
    }

    /**
     * Wires the exit button, the conversation float button and its badge text, the body and bottom
     * views, and the mic toggle. Views X9 and i1 are optional and their setup is skipped when they
     * are missing, but Q1 must exist because its listener is set without a null check.
     */
    public void bindViews() {
        // Debug builds show a test button. It calls TestQuick.clickRoomTest by reflection, passing
        // the activity and this view and looking the method up by their runtime classes.
        if (AppL.isDebug()) {
            findView(R.id.wd).setVisibility(VISIBLE);
            findView(R.id.wd).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HandlerL.post(new Runnable() {
                        @Override
                        public void run() {
                            // 调试包中反射调用测试入口
                            try {
                                Class<?> clazz = Class.forName(TestQuick.class.getName());
                                Method method = clazz.getDeclaredMethod("clickRoomTest", activity.getClass(), self.getClass());
                                method.setAccessible(true);
                                method.invoke(clazz, activity, self);
                            } catch (Exception e) {
                                LogU.error(tag, "clickRoomTest", e);
                            }
                        }
                    });
                }
            });
        }
        findView(R.id.Q1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onExitClick(false);
            }
        });

        floatButton = findView(R.id.X9);
        if (floatButton != null) {
            noticeText = (TextView) findView(R.id.s4);
            floatButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The conversation-list dialog is created once and reused; dismissDialog, also
                    // called from quitRoom, closes it.
                    if (floatDialog == null) {
                        floatDialog = ImL.createConversationListDialog();
                    }
                    floatDialog.showInActivity(activity);
                }
            });
        }

        bodyView = findView(R.id.A);

        bottomView = findView(R.id.g1);


        toggleView = (ImageView) findView(R.id.i1);
        if (toggleView != null) {
            toggleView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(final View v) {
                    toggleSeatMic();
                }
            });
        }
    }

    /**
     * Handled in priority order: ignore the click until the room is ready, close the chat panels
     * if they are open, and show the exit dialog to non-owners. The owner instead confirms a
     * prompt, after which the room close request runs with a loading dialog; its loadOK does
     * nothing here.
     */
    public void onExitClick(boolean kit) {
        if (!isRoomReady) {
            return;
        }

        if (chatPresenter.isPanelShown()) {
            chatPresenter.hidePanels();
            return;
        }

        if (!self.isOwner) {
            new RoomExitDialog(this).show();
            return;
        }

        PromptL.create(activity).setContent(R.string.o3).setConfirm(new LimitClickListener() {
            @Override
            public void onLimitedClick(final View v) {
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/room/action/close").withRoomId(self.roomId).execute();
                    }

                    @Override
                    public void loadOK(Object data) {
                    }
                };
            }
        }).show();
    }

    /**
     * Called first in onCreateRoom, before the body hook runs and the heartbeat starts.
     */
    public abstract void initListeners();

    /**
     * 子类释放自己持有的资源
     */
    public void release() {
    }

    /**
     * Updates the global RoomL room id (logging only when it changes) and mode, copies the room
     * fields, then derives the role flags. Example: ownerUid 5 with My.getUid() 5 gives isOwner
     * true, and roomRole 2 gives isRoomAdmin true.
     */
    public void initRoomData(RoomModeModel roomModeModel) {
        this.roomModel = roomModeModel;
        if (roomModeModel.id != RoomL.getRoomId()) {
            LogU.debug("ROOM_TAG", "initRoomData " + RoomL.getRoomId() + " -> " + roomModel.id);
            RoomL.setRoomId(roomModel.id);
        }
        RoomL.setRoomMode(roomModel.mode);

        roomId = roomModeModel.id;
        roomMode = roomModeModel.mode;
        isMode11 = roomMode == 11;
        isMode21 = roomMode == 21;
        ownerUid = roomModeModel.ownerUid;
        isOwner = ownerUid == My.getUid();

        // The host from the seat list may be null; then currentUid becomes 0 and isSelf false.
        setCurrentUser(roomModeModel.getHostFromSeatList());

        roomRole = roomModeModel.roomRole;
        isRoomAdmin = roomRole == 2;
        isSuperAdmin = roomModeModel.isRoomSuperAdmin;

        isDataReady = true;
        LogU.debug("ROOM_TAG", "initRoomData over");
    }

    /**
     * Builds each presenter with this view and stores the result of start(), cast back to its
     * type. The link, heart, enter-notice and float-notice presenters are not created here.
     */
    public void initPresenters() {
        pinchPresenter = (RoomPinchP) new RoomPinchP(this).start();
        hostPresenter = (RoomHostP) new RoomHostP(this).start();
        seatPresenter = (RoomSeatP) new RoomSeatP(this).start();
        seatApplyPresenter = (RoomSeatApplyP) new RoomSeatApplyP(this).start();
        stylePresenter = (RoomStyleP) new RoomStyleP(this).start();
        msgListPresenter = (RoomMsgListP) new RoomMsgListP(this).start();
        chatPresenter = (RoomChatP) new RoomChatP(this).start();
        giftPresenter = (RoomGiftP) new RoomGiftP(this).start();
        effectPresenter = (RoomEffectP) new RoomEffectP(this).start();
        rankPresenter = (RoomRankP) new RoomRankP(this).start();
        onlinePresenter = (RoomOnlineP) new RoomOnlineP(this).start();
        fansClubPresenter = (RoomFansClubP) new RoomFansClubP(this).start();
        chatPkPresenter = (RoomChatPkP) new RoomChatPkP(this).start();
        activeEnterPresenter = (RoomActiveEnterP) new RoomActiveEnterP(this).start();
        propPresenter = (RoomPropP) new RoomPropP(this).start();
    }

    /**
     * Listeners come first, then the body hook and the unread badge, then the heartbeat presenter.
     * Last, it starts the tick after one second and the seat refresh at once. Both keep re-queuing
     * themselves until isDetached turns true or quitRoom clears the handler.
     */
    public void onCreateRoom() {
        initListeners();

        onBodyShown();

        showNetworkTip();

        heartPresenter = (RoomHeartP) new RoomHeartP(this).start();

        sendMsgDelayed(msgTick, 1000);
        sendMsg(msgSeatRefresh);
    }

    /**
     * Hook for subclasses, called from onCreateRoom; it does nothing in this class.
     */
    public void onBodyShown() {
    }

    /**
     * Inflates the stub gc, then fits view dd to the status bar height.
     */
    public void inflateStubView() {
        ((ViewStub) findView(R.id.gc)).inflate();
        StatusL.adjustHeightToStatusBar(findView(R.id.dd));
    }

    /**
     * Fills the room data before creating the link presenter, so the presenter sees roomId, mode
     * and roles when onShow runs.
     */
    public void initLink(RoomModeModel roomModeModel) {
        initRoomData(roomModeModel);
        this.linkPresenter = new RoomLinkP(this);
        this.linkPresenter.onShow();
    }

    public abstract void handleRoomMsg(RoomMsg roomMsg);

    /**
     * msgTick and msgSeatRefresh re-send themselves after 1000 ms and 500 ms. Each start in
     * onCreateRoom therefore produces one ongoing loop, and sending either code again while it
     * runs adds a second loop. msgGiftRefresh calls updateHitCountdown(-1) once and needs
     * giftPresenter to exist.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case msgTick: {
                onTick();
                sendMsgDelayed(msgTick, 1000);
                return;
            }
            case msgSeatRefresh: {
                RoomSeatP roomSeatP = this.seatPresenter;
                if (roomSeatP != null) {
                    roomSeatP.updateAllVolumes();
                }
                RoomChatPkP roomChatPkP = this.chatPkPresenter;
                if (roomChatPkP != null) {
                    roomChatPkP.refreshVolumes();
                }
                this.sendMsgDelayed(msgSeatRefresh, 500);
                return;
            }
            case msgGiftRefresh: {
                this.giftPresenter.updateHitCountdown(-1);
                return;
            }
        }
    }

    /**
     * Runs once per second from msgTick: it refreshes the PK dialogs, the host's live time and the
     * prop countdowns.
     */
    public void onTick() {
        RoomChatPkP roomChatPkP = this.chatPkPresenter;
        if (roomChatPkP != null) {
            roomChatPkP.refreshDialogs();
        }
        RoomHostP roomHostP = this.hostPresenter;
        if (roomHostP != null) {
            roomHostP.refreshLiveTime();
        }
        RoomPropP roomPropP = this.propPresenter;
        if (roomPropP != null) {
            roomPropP.refreshCountdowns();
        }
    }

    /**
     * activity.exitAllowed acts as a one-shot guard: it is cleared under this lock, so later calls
     * do nothing until it is set again. The flags, the IM listener and all queued handler work are
     * cleared synchronously, and SDK, music, IM and dialog cleanup then runs on the UI thread.
     * activity must be non-null.
     */
    public void quitRoom(final String showMsg, final boolean notifyServer) {
        synchronized (this) {
            RoomActivity roomActivity = this.activity;
            if (roomActivity.exitAllowed) {
                roomActivity.exitAllowed = false;
                this.isActive = false;
                // From here on isDetached returns true, so sends, posts and handler dispatch all
                // stop.
                compareAndSetPending(true, false);
                ImL.clearRoomMsgListener();
                Handler handler = this.handler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InputU.hideSoftInput(activity);
                        RoomMusicL.resetPlayback(-1);
                        LiveSdkL.destroy();
                        ImL.quitChatRoom(new ResultBoolListener() {
                            @Override
                            public void onBoolResult(boolean success) {
                                LogU.debug("ROOM_TAG", "exit quitChatRoom " + (success ? "success" : "fail"));
                            }
                        });

                        if (effectPresenter != null) {
                            effectPresenter.onPrepare();
                            effectPresenter = null;
                        }
                        closeActivitySafely();
                        dismissDialog();
                        ToastU.showLong(showMsg);
                        // When the activity is already finishing, only cleanRoom runs; the room
                        // record, the exit request and exitRoom are skipped.
                        if (activity.isFinishing()) {
                            LogU.debug("ROOM_TAG", "exit activity.isFinishing");
                            activity.cleanRoom();
                            return;
                        }
                        // Overwrites the saved room record with zeroed values.
                        DBKeyValue.saveRoomRecord(0, "", 0, 0);
                        // With notifyServer false, the exit request is sent (unless
                        // JumpRoom.isInCurrentRoom) and exitRoom is called. With true, as from
                        // showOverDialog, both are skipped and only cleanRoom runs.
                        if (!notifyServer && !JumpRoom.isInCurrentRoom) {
                            LogU.debug("ROOM_TAG", "exit request");
                            new ReqH(null) {
                                @Override
                                public Object loadData() {
                                    return HL.newRequest("api/room/action/exit")
                                            .withRoomId(roomId)
                                            .execute(false);
                                }

                                @Override
                                public void loadOK(Object data) {
                                    LogU.debug("ROOM_TAG", "exit request " + (((BaseModel) data).isOK() ? "success" : "fail"));
                                }
                            };
                        }
                        activity.cleanRoom();
                        if (!notifyServer) {
                            activity.exitRoom();
                        }
                    }
                });
                return;
            }
            return;
        }
    }

    /**
     * For the same room, it shows a toast when there is no jump model or its type is zero or less,
     * and otherwise follows the jump within the current room. A different room is refused while
     * isSelf is true. Otherwise the IM chat room is left first, and onChangeRoomResult continues
     * whether or not that succeeded.
     */
    public void changeRoom(final long roomId, final JumpModel jumpModel) {
        if (roomId == this.roomId) {
            if (jumpModel == null || jumpModel.type <= 0) {
                ToastU.showResource(R.string.q3);
                return;
            } else {
                JumpL.roomTo(activity, jumpModel, false);
                return;
            }
        }
        if (this.isSelf) {
            ToastU.showResource(R.string.n3);
            return;
        }

        LogU.debug("ROOM_TAG", "changeRoom");
        ImL.quitChatRoom(new ResultBoolListener() {
            @Override
            public void onBoolResult(boolean success) {
                onChangeRoomResult(roomId, jumpModel, success);
            }
        });
    }

    public void jumpTo(long roomId, JumpModel jumpModel) {
        changeRoom(roomId, jumpModel);
    }

    /**
     * Stores the target room on the activity, then quits with notifyServer false, so the exit
     * request is sent and exitRoom runs. sourceType is 0 when there is no jump model.
     */
    public final void onChangeRoomResult(final long roomId, final JumpModel jumpModel, boolean success) {
        if (success) {
            LogU.debug("ROOM_TAG", "changeRoom IM success");
        } else {
            LogU.debug("ROOM_TAG", "changeRoom IM fail");
        }

        runOnUi(new Runnable() {
            @Override
            public void run() {
                activity.setPendingRoom(roomId, jumpModel, jumpModel != null ? jumpModel.sourceType : 0);
                quitRoom(null, false);
            }
        });
    }

    /**
     * Null messages and those with a type of zero or less are dropped. Before isRoomReady,
     * messages are queued. After that each one is handled on the UI thread, and an exception from
     * handleRoomMsg is logged so it does not stop later messages.
     */
    @Override
    public void onMessage(final RoomMsg msg) {
        if (msg == null || msg.type <= 0) {
            return;
        }
        if (!this.isRoomReady) {
            this.pendingMsgs.add(msg);
        } else {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    try {
                        handleRoomMsg(msg);
                    } catch (Exception e) {
                        LogU.exception(e);
                    }
                }
            });
        }
    }

    /**
     * The mic toggle is visible only while on a seat. The style presenter draws its image when it
     * exists; otherwise the icon follows isMicOn. The label copies the toggle's visibility, and
     * the seat presenter's mic icon is refreshed whenever on a seat, even when there is no toggle
     * view.
     */
    public void refreshStyle() {
        ImageView view = this.toggleView;
        if (view != null) {
            if (isOnSeat()) {
                RoomStyleP roomStyleP = this.stylePresenter;
                if (roomStyleP != null) {
                    roomStyleP.updateLightImage();
                } else {
                    view.setImageResource(self.isMicOn ? R.drawable.H0 : R.drawable.I0);
                }
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
            // the switch's label shows with it
            findView(R.id.v_menu_mic_label).setVisibility(view.getVisibility());
        }
        if (isOnSeat()) {
            seatPresenter.updateMicIcon();
        }
    }

    /**
     * Hook for subclasses when the seat state changes; it does nothing in this class.
     */
    public void onSeatChanged(boolean onSeat) {
    }


    /**
     * Filled by bindViews; toggleView and floatButton stay null when their views are missing from
     * the layout.
     */
    public ImageView toggleView;
    public View bottomView;
    public View floatButton;
    public TextView noticeText;

    public BaseDialogFragment floatDialog;

    /**
     * Sets the unread IM count as the badge on view s4, on the UI thread. Nothing happens once
     * detached or when the view is missing.
     */
    public void showNetworkTip() {
        if (isDetached()) {
            return;
        }
        final TextView textView = (TextView) findView(R.id.s4);
        if (textView != null) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    ViewL.setBadgeCount(textView, ImL.unreadCount);
                }
            });
        }
    }

    /**
     * Makes this view visible, plays the tip and seat entry animations, and starts animation d on
     * the body view. Debug builds then run TestQuick.autoRoomTest by reflection 300 ms later.
     */
    public void showRoomBody() {
        setVisibility(View.VISIBLE);

        if (this.msgListPresenter != null) {
            this.msgListPresenter.playTipAnimation();
        }

        if (this.seatPresenter != null) {
            this.seatPresenter.animateSeatIn();
        }

        View view = this.bodyView;
        if (view != null) {
            view.setVisibility(VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.d));
        }
        LogU.debug("ROOM_TAG", "showRoomBody");

        if (AppL.isDebug()) {
            HandlerL.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 调试包中反射调用测试入口
                    try {
                        Class<?> clazz = Class.forName(TestQuick.class.getName());
                        Method method = clazz.getDeclaredMethod("autoRoomTest", activity.getClass(), self.getClass());
                        method.setAccessible(true);
                        method.invoke(clazz, activity, self);
                    } catch (Exception e) {
                        LogU.error(tag, "autoRoomTest", e);
                    }
                }
            }, 300);
        }
    }

    /**
     * Ignored until the room is ready. Request 13001 rebuilds the music dialog's content when the
     * dialog exists. Request 13002 stores the returned notice text in the room model and shows a
     * toast, and needs data to be non-null.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (!this.isRoomReady) {
            return;
        }
        switch (requestCode) {
            case 13001: {
                RoomMusicDialog roomMusicDialog = this.musicDialog;
                if (roomMusicDialog != null) {
                    roomMusicDialog.onCreateContent();
                    return;
                }
                return;
            }
            case 13002: {
                this.roomModel.notice = data.getStringExtra(KeyC.resultKey);
                ToastU.showResource(R.string.y4);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Example: a user with uid 0 gives currentUid 0 and isSelf false even if My.getUid() is also
     * 0, because the uid must be positive.
     */
    public void setCurrentUser(RoomUserModel roomUserModel) {
        currentUser = roomUserModel;

        currentUid = roomUserModel != null ? roomUserModel.uid : 0L;

        long uid;
        isSelf = (roomUserModel != null && ((uid = roomUserModel.uid) > 0L) && uid == My.getUid());
    }

    public void setActivity(RoomActivity roomActivity) {
        this.activity = roomActivity;
    }

    /**
     * Reads the share title, content and url from roomModel, so initRoomData must have run first.
     */
    public void showShareDialog() {
        new RoomShareDialog(this, roomId, roomModel.roomShareTitle, roomModel.roomShareContent, roomModel.roomShareUrl).show();
    }

    /**
     * One user dialog is created on first use and reused for every user shown.
     */
    public void showUserDialog(UserModel userModel) {
        if (userDialog == null) {
            userDialog = new RoomUserDialog(this);
        }
        userDialog.showUser(userModel, true);
    }

    /**
     * A negative seatOrder reuses the last invite order, and a non-negative one replaces it.
     * ensureAudioPermission is called with request code 11010, and when it returns false nothing
     * is sent. The agree request runs on a background thread with no result handling and no guard
     * against repeats.
     */
    public void inviteChair(int seatOrder) {
        final int order;
        if (seatOrder < 0) {
            order = inviteOrder;
        } else {
            order = seatOrder;
            inviteOrder = seatOrder;
        }

        if (!PermissionL.ensureAudioPermission(this.activity, 11010, S.getStringById(R.string.D0))) {
            return;
        }
        new ThreadH() {
            @Override
            public void runInBackground() {
                HL.newRequest("api/room/chair/invite-agree")
                        .withRoomId(roomId)
                        .param("order", order)
                        .execute();
            }
        };
    }

    /**
     * Orders are reused as in inviteChair, but the permission check uses request code 0. Example:
     * applyChair(3) followed by applyChair(-1) before the first reply resolves the second call to
     * order 3, which equals applyingOrder, so it returns. loadEnd resets applyingOrder to -1, so a
     * later apply goes through. On success a toast shows if the user is still off seat and
     * seatPermission is 2.
     */
    public void applyChair(int seatOrder) {
        final int order;
        if (seatOrder < 0) {
            order = applyOrder;
        } else {
            order = seatOrder;
            applyOrder = seatOrder;
        }
        if (!PermissionL.ensureAudioPermission(this.activity, 0, S.getStringById(R.string.D0))) {
            return;
        }
        if (order == applyingOrder) {
            return;
        }
        applyingOrder = order;
        new ReqH(activity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/room/chair/apply-create")
                        .withRoomId(roomId)
                        .param("order", order)
                        .execute();
            }

            @Override
            public void loadEnd(Object data) {
                applyingOrder = -1;
            }

            @Override
            public void loadOK(Object data) {
                if (!isOnSeat() && roomModel.seatPermission == 2) {
                    ToastU.showResource(R.string.I3);
                }
            }
        };
    }

    /**
     * Requests the inverse mic state, keeping video unchanged and force false. isMicOn itself is
     * not changed here.
     */
    public void toggleSeatMic() {
        updateSeatState(!isMicOn, isVideoOn, false);
    }

    /**
     * Delegates to the seat presenter and does nothing before that presenter exists.
     */
    public void updateSeatState(boolean micOn, boolean videoOn, boolean force) {
        RoomSeatP roomSeatP = this.seatPresenter;
        if (roomSeatP != null) {
            roomSeatP.setSeatMic(micOn, videoOn, force);
        }
    }

    public void sendExpression(RoomExpressionModel roomExpressionModel) {
        RoomSeatP roomSeatP = this.seatPresenter;
        if (roomSeatP != null) {
            roomSeatP.showSeatExpression(roomExpressionModel);
        }
    }

    public void showMusicDialog() {
        if (this.musicDialog == null) {
            this.musicDialog = new RoomMusicDialog(this);
        }
        this.musicDialog.show();
    }

    /**
     * Acts only when moving to the background and a music dialog was ever created: it cancels the
     * dialog if it is showing and resets playback with -2. Returning to the foreground does
     * nothing.
     */
    public void setForegroundMusic(boolean isForeground) {
        if (musicDialog != null && !isForeground) {
            if (musicDialog.isShowing()) {
                musicDialog.cancel();
            }
            RoomMusicL.resetPlayback(-2);
        }
    }

    /**
     * Only messages whose sender has a style with a non-empty comeUrl produce an enter notice; the
     * presenter is created when it is first needed.
     */
    public void showEnterNotice(RoomMsg roomMsg) {
        UserModel userModel;
        if ((userModel = roomMsg.fromUser) == null || userModel.style == null || S.isEmpty(userModel.style.comeUrl)) {
            return;
        }
        if (this.enterNoticePresenter == null) {
            this.enterNoticePresenter = (RoomEnterNoticeP) new RoomEnterNoticeP(self).start();
        }
        this.enterNoticePresenter.onMessageLoaded(roomMsg);
    }

    public void showFloatNotice(RoomNoticeModel roomNoticeModel) {
        if (this.floatNoticePresenter == null) {
            this.floatNoticePresenter = (RoomFloatNoticeP) new RoomFloatNoticeP(self).start();
        }

        RoomFloatNoticeP floatNoticeP = this.floatNoticePresenter;
        floatNoticeP.onLoadOk(roomNoticeModel);
    }


    /**
     * The expression dialog is created on first use and reused afterwards.
     */
    public void showExpressionDialog() {
        if (this.expressionDialog == null) {
            this.expressionDialog = new RoomExpressionDialog(self);
        }
        this.expressionDialog.showDialog();
    }

    /**
     * SDK callback that acts only while on a seat, telling the music dialog that playback stopped.
     */
    @Override
    public void onKicked() {
        if (!self.isOnSeat()) {
            return;
        }
        RoomMusicDialog roomMusicDialog = this.musicDialog;
        if (roomMusicDialog != null) {
            roomMusicDialog.onPlaybackStopped();
        }
    }

    /**
     * SDK callback that acts only while on a seat, calling the music dialog's onPlayComplete.
     */
    @Override
    public void onReconnecting() {
        if (!self.isOnSeat()) {
            return;
        }
        RoomMusicDialog roomMusicDialog = this.musicDialog;
        if (roomMusicDialog != null) {
            roomMusicDialog.onPlayComplete();
        }
    }

    /**
     * Shows the end dialog, then quits with notifyServer true, so cleanup runs but no exit request
     * is sent and exitRoom is not called.
     */
    public void showOverDialog(RoomOverModel roomOverModel) {
        new RoomOverDialog(self, roomOverModel).show();
        self.quitRoom(null, true);
    }

    /**
     * Ignored once detached. On success it enters the SDK room with argument 2. On failure it
     * marks the link presenter ready but unsuccessful.
     */
    @Override
    public void onJoinResult(final boolean success, String reason) {
        if (isDetached()) {
            return;
        }
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    LogU.debug("ROOM_TAG", "link onLiveSdkInit success");
                    LiveSdkL.enterRoom(2);
                } else {
                    LogU.debug("ROOM_TAG", "link onLiveSdkInit fail");
                    RoomLinkP roomLinkP = linkPresenter;
                    roomLinkP.liveSdkSuccess = false;
                    roomLinkP.liveSdkReady = true;
                }
            }
        });
    }

    /**
     * Logs the reason when there is one, then records success and readiness on the link presenter
     * directly on the calling thread, not through runOnUi.
     */
    @Override
    public void onConnectFinished(boolean success, String reason) {
        if (isDetached()) {
            return;
        }
        if (S.isNotEmpty(reason)) {
            LogU.debug("ROOM_TAG", "link onLiveSdkRoomEnter " + (success ? "success" : "fail") + " " + reason);
        } else {
            LogU.debug("ROOM_TAG", "link onLiveSdkRoomEnter " + (success ? "success" : "fail"));
        }
        this.linkPresenter.liveSdkSuccess = success;
        this.linkPresenter.liveSdkReady = true;
    }

    /**
     * Leave results and remote state changes are not handled in this base class.
     */
    @Override
    public void onLeaveResult(boolean success, String reason) {
    }

    @Override
    public void onRemoteStateChanged(boolean state, String info) {
    }
}
