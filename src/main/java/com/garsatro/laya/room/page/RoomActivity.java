/*
 * Hosts a single live room screen: it validates the launch intent, requests room entry through
 * RoomL, and on success inflates a chat room view into the container that then receives lifecycle
 * calls, activity results, events and exit requests. Leaving goes through exitWithMessage, which
 * either lets the room view quit itself or resets the shared room state and closes the page; if
 * another room was queued with setPendingRoom, exitRoom switches to that room instead of closing.
 * Switching rooms, either queued or from a new intent, fades the container out, clears it and runs
 * enterRoom again with the new id.
 */
package com.garsatro.laya.room.page;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.dialog.DialogL;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.dialog.base.BaseDialog;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.PermissionL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.consts.RoomC;
import com.garsatro.laya.databinding.MActivityRoomBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.LoginL;
import com.garsatro.laya.radio.play.RadioL;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.dialog.RoomLockCheckDialog;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.presenter.RoomActiveEnterP;

public class RoomActivity extends BaseActivity<MActivityRoomBinding> {
    /**
     * Id of the room being shown; changeRoom overwrites it, and onNewIntent compares incoming ids
     * against it.
     */
    public long roomId;
    public int enterFlags;
    public RoomModelView roomView;
    /**
     * Room queued by setPendingRoom; while above zero, exitRoom switches to it instead of closing,
     * and the exit transition is suppressed.
     */
    public long changeRoomId;
    public String password;
    /**
     * Jump target from the intent, handed to the next room model in createRoom and then cleared so
     * it is applied only once.
     */
    public JumpModel pendingJump;
    /**
     * Lets the fallback cleanup in exitWithMessage run once; it is set back to true each time an
     * enterRoom request completes, success or failure.
     */
    public boolean exitAllowed = true;
    /**
     * When set, onResume reloads the room quietly without the loading overlay.
     */
    public boolean reloadPending = false;
    /**
     * Permission dialog for a seat request that was refused; its widthPx carries the request code
     * so onResume can repeat that request.
     */
    public BaseDialog lockDialog;

    @Override
    public void applyExitAnim() {
        // Any queued room switch stays in this same page, so no slide out plays.
        if (changeRoomId > 0) {
            overridePendingTransition(0, 0);
            return;
        }

        overridePendingTransition(0, R.anim.a);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // A missing or zero id makes the intent invalid before anything else is read or stored.
        roomId = intent.getLongExtra(KeyC.idKey, 0);
        if (roomId == 0) {
            return false;
        }

        enterFlags = intent.getIntExtra(KeyC.sourceKey, 0);
        pendingJump = (JumpModel) intent.getSerializableExtra(KeyC.jumpKey);
        RoomL.setRoomId(roomId);

        return super.isIntentValid(intent);
    }

    @Override
    public void initStatusBar() {
        StatusL.setTransparentStatusBar(this);
        StatusL.setLightStatusBar(this, false);
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        if (roomView != null) {
            roomView.onActivityResult(requestCode, data);
        }
    }

    @Override
    public void goBack(boolean isFlingEvent) {
        // Back presses during finishing or destruction are ignored, so an exit is not started
        // twice.
        if (isPageClosing()) {
            return;
        }

        if (roomView != null) {
            // The room view chooses how to leave, which can end in exitWithMessage.
            roomView.onExitClick(isFlingEvent);
        }
    }

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public void initData() {
        enterRoom(true);
    }

    public boolean isPageClosing() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void closePage() {
        exitWithMessage(null);
        super.closePage();
    }

    @Override
    public void hideLoading() {
        binding.vLoading.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        pagePresenter.init();
        ScreenL.setKeepScreenOn(this);
    }

    public void changeRoom(final long roomId) {
        // Presenter and dialog state from the previous room is cleared before the id changes.
        pagePresenter.reset();

        if (roomView != null) {
            roomView.dismissDialog();
        }

        this.roomId = roomId;
        RoomL.setRoomId(roomId);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(250);
        // Fill after keeps the container invisible at the end of the fade out, until the fade in
        // starts.
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The old room view is removed only after the fade out, then enterRoom loads the
                // new id. The fade in waits 250 ms and runs for 250 ms, so the container stays
                // hidden for about 250 ms after the old view goes.
                binding.container.removeAllViews();
                enterRoom(true);
                AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
                fadeIn.setStartOffset(250);
                fadeIn.setDuration(250);
                fadeIn.setFillAfter(false);
                fadeIn.setInterpolator(new LinearInterpolator());
                binding.container.startAnimation(fadeIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.container.startAnimation(animation);
    }

    public void cleanRoom() {
        if (roomView != null) {
            // The active enter presenter is prepared even when the user is logged out; only the
            // global status and id reset below depend on login.
            RoomActiveEnterP presenter = roomView.activeEnterPresenter;

            if (presenter != null) {
                presenter.onPrepare();
            }
        }

        if (!LoginL.isLoggedIn()) {
            LogU.a("ROOM_TAG", "cleanRoom return by logout");
            return;
        }

        LogU.a("ROOM_TAG", "cleanRoom");
        RoomL.setRoomStatus(RoomC.statusIdle);
        RoomL.setRoomId(0);
    }

    public void createRoom(RoomModeModel roomModel) {
        LogU.b("ROOM_TAG", "createRoom roomId", roomModel.id);

        if (pendingJump != null) {
            roomModel.jumpModel = pendingJump;
            pendingJump = null;
        }

        // Only mode 11 is supported here; any other mode closes the page with a message instead of
        // building a view.
        if (roomModel.mode != 11) {
            exitWithMessage(S.getStringById(R.string.i));
            return;
        }

        roomView = (RoomModeChat) View.inflate(activity, R.layout.G1, null);
        // The new view starts invisible and fills the container (-1 is match parent); setActivity
        // runs before initLink so the view has its host when linking starts.
        roomView.setVisibility(View.INVISIBLE);
        binding.container.removeAllViews();
        binding.container.addView(roomView, new RelativeLayout.LayoutParams(-1, -1));
        roomView.setActivity(this);
        roomView.initLink(roomModel);
    }

    /**
     * Synchronized so the view handoff and the exitAllowed check are not run at the same time by
     * two callers.
     */
    public synchronized void exitWithMessage(String message) {
        if (roomView != null && roomView.isDataReady) {
            // Once the room data has loaded, the room view handles the quit itself when
            // tryActivate returns true. Otherwise the fallback below runs.
            if (roomView.tryActivate()) {
                ToastU.showLong(message);
                roomView.quitRoom(message, false);
                return;
            }
        }

        if (exitAllowed) {
            exitAllowed = false;
            ToastU.showLong(message);
            cleanRoom();
            // The shared room state is still reset when the activity is already finishing, but no
            // second finish or animation is started.
            if (isFinishing()) {
                LogU.a("ROOM_TAG", "exit activity isOver");
                return;
            }

            exitRoom();
        }
    }

    public void exitRoom() {
        if (changeRoomId > 0) {
            LogU.b("ROOM_TAG", "exitRoom changeRoomId", changeRoomId);
            // The queued id is cleared only after changeRoom has read it. applyExitAnim checks the
            // same field, so it must be zero by the time the page really closes.
            changeRoom(changeRoomId);
            changeRoomId = 0;
            return;
        }

        LogU.b("ROOM_TAG", "exitRoom", changeRoomId);

        try {
            // In mini mode the page closes at once; otherwise the window slides down first.
            if (RoomL.isMiniMode()) {
                finish();
            } else {
                slideOutAndFinish();
            }
        } catch (Exception e) {
            LogU.o(e);
        }
    }

    public void slideOutAndFinish() {
        final View decor = getWindow().getDecorView();
        // Moves the whole window from the top edge down by the full real screen height in 250 ms,
        // then hides it and finishes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(decor, "Y", 0,
                ScreenL.getRealScreenHeight(activity)).setDuration(250);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                decor.setVisibility(View.GONE);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onDestroy() {
        if (roomView != null) {
            // The room chat is paused before the base class tears the page down.
            roomView.pauseChat();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the window visible again, since slideOutAndFinish may have hidden the decor view
        // of this reused activity.
        activity.getWindow().getDecorView().setVisibility(View.VISIBLE);
        applyEnterAnim();
        JumpModel newJumpModel = null;
        try {
            // Reading the jump extra is wrapped in a try, so a bad extra only logs and leaves the
            // jump null.
            newJumpModel = (JumpModel) intent.getSerializableExtra(KeyC.jumpKey);
        } catch (Exception e) {
            LogU.o(e);
        }

        long newRoomId = intent.getLongExtra(KeyC.idKey, 0);
        int newEnterFlags = intent.getIntExtra(KeyC.sourceKey, 0);
        // This page is already in the room it was brought back to: no join follows to spend the flag.
        if (newRoomId == roomId) JumpRoom.isInCurrentRoom = false;

        // A different, positive room id is handed to the room view along with its flags and jump.
        // The same room, or no id, with a jump only routes that jump inside the current room.
        if (newRoomId > 0 && newRoomId != roomId) {
            LogU.a("ROOM_TAG", "onNewIntent changeRoom " + roomId + " -> " + newRoomId);
            enterFlags = newEnterFlags;
            pendingJump = newJumpModel;

            if (roomView != null) {
                roomView.changeRoom(newRoomId, newJumpModel);
            }
        } else if (newJumpModel != null) {
            try {
                JumpL.roomTo(this, newJumpModel, false);
            } catch (Exception e) {
                LogU.o(e);
            }
        }
    }

    @Override
    public void onPause() {
        if (roomView != null) {
            roomView.pauseRoom();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Microphone check: granted is logged, refusal where the system still allows a rationale
        // shows an explanation dialog, and any other refusal is only logged.
        if (requestCode == 11008) {
            if (PermissionL.allGranted(grantResults)) {
                LogU.g(className, "PERMISSION_ROOM_CHECK_MIC YES");
            } else if (PermissionL.shouldShowRationale(activity, permissions)) {
                DialogL.showPermissionDialog(activity, S.getStringById(R.string.D0), null, true).show();
            } else {
                LogU.g(className, "PERMISSION_ROOM_CHECK_MIC NO");
            }

            return;
        }

        // Seat requests: 11010 leads to inviteChair and 11009 to applyChair, both with -1, once
        // recording permission is granted.
        if (requestCode == 11009 || requestCode == 11010) {
            if (PermissionL.allGranted(grantResults)) {
                LogU.g(className, "REQ_PERMISSION_RECORD YES");
                if (roomView != null) {
                    if (requestCode == 11010) {
                        roomView.inviteChair(-1);
                    } else {
                        roomView.applyChair(-1);
                    }
                }

                return;
            }

            if (PermissionL.shouldShowRationale(activity, permissions)) {
                LogU.g(className, "REQ_PERMISSION_RECORD NO PROMPT");
                // The dialog is kept with the request code so onResume can repeat the seat request
                // after the user returns.
                lockDialog = DialogL.showPermissionDialog(activity, S.getStringById(R.string.y0), null, false);
                lockDialog.widthPx = requestCode;
                lockDialog.show();
            } else {
                LogU.g(className, "REQ_PERMISSION_RECORD NO");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this page leaves mini mode and stops radio playback before the room
        // resumes.
        RoomL.setMiniMode(false);
        RadioL.stop();

        if (roomView != null) {
            roomView.resumeRoom();
        }

        if (lockDialog != null && lockDialog.isShowing()) {
            // If the permission dialog is still open, permission is requested again with the
            // stored code. When that returns true the dialog closes and the original seat action
            // runs.
            if (PermissionL.requestAudioPermission(activity, false, lockDialog.widthPx)) {
                lockDialog.dismiss();
                if (roomView != null) {
                    if (lockDialog.widthPx == 11010) {
                        roomView.inviteChair(-1);
                    } else {
                        roomView.applyChair(-1);
                    }
                }
            }
        }

        if (reloadPending) {
            reloadPending = false;
            enterRoom(false);
        }
    }

    /**
     * Requests entry with the current id, password and enter flags. Success builds the room view;
     * failure shows a password dialog, shows an error prompt or exits.
     */
    public final void enterRoom(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }

        new ReqH(activity) {
            @Override
            public Object loadData() {
                BaseModel roomModel = RoomL.enterRoom(false, roomId, password, enterFlags);
                // An empty default result gets one more attempt; a second empty result is passed
                // on as it is.
                if (roomModel.isDef()) {
                    LogU.a("ROOM_TAG", "enterRoom fail, retry 1 time");
                    roomModel = RoomL.enterRoom(false, roomId, password, enterFlags);
                }

                return roomModel;
            }

            @Override
            public void loadOK(Object data) {
                exitAllowed = true;
                createRoom((RoomModeModel) data);
            }

            @Override
            public void loadFail(Object data) {
                exitAllowed = true;
                RoomModeModel roomModel = (RoomModeModel) data;
                // Code 16000 asks for a room password. Each entered password is stored and entry
                // is tried again without the overlay; closing the dialog leaves the page.
                if (roomModel.code() == 16000) {
                    new RoomLockCheckDialog(activity, newPassword -> {
                        password = newPassword;
                        enterRoom(false);
                    }).setCloseListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitWithMessage(null);
                        }
                    }, true).show();
                } else if (S.isNotEmpty(roomModel.error())) {
                    // The error prompt cannot be cancelled, and it leaves the page when dismissed.
                    PromptL.create(activity)
                            .message(roomModel.error())
                            .confirm(R.string.G, null)
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    exitWithMessage(null);
                                }
                            })
                            .cancelable(false)
                            .show();
                } else {
                    exitWithMessage(null);
                }
            }
        };
    }

    /**
     * Queues a room to switch to on the next exitRoom, with its jump and enter flags; nothing
     * loads right away.
     */
    public void setPendingRoom(long newRoomId, JumpModel jumpModel, int sourceFlags) {
        changeRoomId = newRoomId;
        pendingJump = jumpModel;
        enterFlags = sourceFlags;
    }

    @Override
    public void showLoading() {
        ImageU.loadResourceFitCenterIfNeeded(binding.ivLoading, R.drawable.o, 1);
        binding.vLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleEvent(EventM event) {
        // Events go only to a room view that is still attached.
        if (roomView != null && !roomView.isDetached()) {
            roomView.onEvent(event);
        }
    }

    @Override
    public void applyEnterAnim() {
        overridePendingTransition(R.anim.b, 0);
    }
}
