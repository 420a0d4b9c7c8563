/*
 * Holds the process-wide room state in static fields and coordinates entering, leaving, minimizing
 * and updating a room. enterRoom can run as a preload on one thread while a later non-preload call
 * for the same id polls preloadRoomId and preloadedRoom and takes the preloaded result instead of
 * sending a second request; a mismatched, failed or abandoned preload falls back to a fresh
 * request. setRoomId drives isInRoom, which updateRoomService uses to start or stop RoomService.
 * closeRoomWithAnimation slides the room page away, brings the previous page forward and sets mini
 * mode.
 */
package com.garsatro.laya.room;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsatro.common.event.EventL;
import com.garsatro.common.http.HL;
import com.garsatro.common.http.HR;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.consts.RoomC;
import com.garsatro.laya.jump.JumpPage;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.model.RoomUpdateModel;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.sdk.LiveSdkL;

import java.util.List;

/** 房间逻辑状态与生命周期管理。 */
public class RoomL {
    public static int roomMode = 0;
    /**
     * Zero means not in a room: isInRoom tests roomId > 0, and setRoomId enables ImL foreground
     * alerts only when it is 0.
     */
    public static long roomId = 0;
    public static boolean isMiniMode = false;
    public static int roomStatus = RoomC.statusIdle;
    /**
     * Preload handoff pair: preloadRoomId names the room a preload call is fetching (0 when none)
     * and preloadedRoom receives its result; both are volatile because a non-preload enterRoom on
     * another thread polls them.
     */
    public static volatile long preloadRoomId = 0;
    public static volatile com.garsatro.laya.room.model.RoomModeModel preloadedRoom = null;

    //=========================Method

    public static void resetRoomState() {
        // Leaves the SDK channel before clearing fields. Clearing preloadRoomId also ends the wait
        // loop of any enterRoom still polling. roomId is assigned directly rather than through
        // setRoomId, so ImL.setForegroundAlerts is not called here.
        LiveSdkL.leaveChannel();
        roomMode = 0;
        roomId = 0;
        isMiniMode = false;
        roomStatus = RoomC.statusIdle;
        preloadRoomId = 0;
        preloadedRoom = null;
    }

    /** 关闭房间Activity */
    public static boolean tryCloseRoom() {
        // Returns true only when a RoomActivity was found and exitWithMessage returned without
        // throwing; an exception is logged and reported as false.
        BaseActivity activity = ActivityL.findActivityByType(4);
        if(activity instanceof RoomActivity){
            try {
                ((RoomActivity) activity).exitWithMessage(null);
                return true;
            }catch (Exception e){
                LogU.exception(e);
            }
        }
        return false;
    }

    /**
     * The roomId parameter shadows the static field, which this method never changes. Example: a
     * preload for 42 is running; enterRoom(false, 42) polls every 5 ms until preloadedRoom is set
     * and returns it, while enterRoom(false, 7) logs preload_old, clears both fields and requests
     * room 7 itself.
     */
    public static com.garsatro.laya.room.model.RoomModeModel enterRoom(boolean isPreload, long roomId, String secret, int sourceType) {
        if(isPreload){
            LogU.debug("ROOM_TAG", "enterRoom id "+ roomId +" preload_start");
            preloadRoomId = roomId;
            // Clears any earlier result so a waiter cannot pick up a model from a previous
            // preload.
            preloadedRoom = null;
        } else if (preloadRoomId > 0) {
            com.garsatro.laya.room.model.RoomModeModel result = null;
            if(preloadRoomId == roomId){
                if(preloadedRoom == null) {
                    LogU.debug("ROOM_TAG", "enterRoom id "+ roomId +" preload_waiting");
                }
                // 等待预加载结果
                while ((result = preloadedRoom) == null && preloadRoomId == roomId) {
                    try {
                        Thread.sleep(5);
                    } catch (Exception e) {
                        LogU.exception(e);
                    }
                }
                // A changed target means the value read, if any, is not for this room, so it is
                // dropped and a fresh request follows.
                if(preloadRoomId != roomId){
                    LogU.debug("ROOM_TAG", "enterRoom id "+ roomId +" preload_waiting_old");
                    result = null;
                }
            }else{
                LogU.debug("ROOM_TAG", "enterRoom id "+ roomId +" preload_old");
            }
            // Whether used or stale, the pending preload is cleared before any return so a later
            // entry cannot reuse it.
            preloadRoomId = 0;
            preloadedRoom = null;
            if(result != null){
                return result;
            }
        }
        long startTime = System.currentTimeMillis();
        com.garsatro.laya.room.model.RoomModeModel data;
        try {
            // Any failure of the enter request surfaces as a RuntimeException or Error, handled
            // below.
            data = (com.garsatro.laya.room.model.RoomModeModel) HL.newRequest("api/room/action/enter")
                    .putLong("roomId", roomId)
                    .putObject("roomSecret", secret)
                    .putInt("sourceType", sourceType)
                    .executeDataWithFlag(new com.garsatro.laya.room.model.RoomModeModel(), false);
            LogU.debugExtra("ROOM_TAG", "enterRoom id "+ roomId +" useTime", (System.currentTimeMillis() - startTime) + "ms");
            if(isPreload){
                // The server may answer with a different room id; when that room belongs to the
                // current user, the target moves to data.id, so a waiter for the old id stops and
                // discards, and a later enterRoom for data.id matches.
                if(preloadRoomId != data.id && data.ownerUid == My.getUid()){
                    preloadRoomId = data.id;
                    LogU.debug("ROOM_TAG", "enterRoom roomId "+ data.id +" recover_mine_room");
                }
                // Publishing the result ends the wait loop of a concurrent non-preload call for
                // the same id.
                preloadedRoom = data;
                LogU.debug("ROOM_TAG", "enterRoom roomId "+ data.id +" preload_over");
            }
        } catch (RuntimeException | Error e) {
            // A failed preload clears its target so a caller waiting on it stops waiting.
            if(isPreload && preloadRoomId == roomId){
                preloadRoomId = 0;
            }
            // Rethrown unchanged; the caller gets no cached fallback.
            throw e;
        }
        return data;
    }

    public static void updateRoomService(boolean isOpen){
        // Starts the foreground service only while a room id is set and isOpen is true; every
        // other case calls stop, which returns at once when the service is not running.
        if(isInRoom() && isOpen){
            RoomService.startRoomService();
        }else {
            RoomService.stopRoomService();
        }
    }

    //=========================Get Set

    public static RoomActivity getRoomActivity(){
        BaseActivity activity = ActivityL.findActivityByType(4);
        if(activity instanceof RoomActivity) {
            // Returns the room page only while it is not closing and exitAllowed is set; otherwise
            // null, so callers must null-check.
            if (!((RoomActivity) activity).isPageClosing()
                    && ((RoomActivity) activity).exitAllowed) {
                return (RoomActivity) activity;
            }
        }
        return null;
    }

    public static long getRoomId(){
        return roomId;
    }

    public static int getRoomMode(){
        return roomMode;
    }

    public static int getRoomStatus(){
        return roomStatus;
    }

    public static void notifyRoomEvent(long roomId, String event){
        // Forces the open status without going through setRoomStatus, so only event 10002 is
        // posted here, not the 10001 that setRoomStatus sends.
        roomStatus = RoomC.statusOpen;
        EventL.post(10002, roomId, event);
    }

    public static void setRoomStatus(int status){
        // The early return keeps a repeated identical status from posting duplicate events.
        if(roomStatus == status) return;
        roomStatus = status;
        //Post Event
        EventL.post(10001, status);
    }

    public static RoomModelView getRoomModelView() {
        RoomActivity activity = getRoomActivity();
        // Null unless getRoomActivity returns the page and its roomView exists and is still
        // attached.
        if(activity != null && activity.roomView != null && !activity.roomView.isDetached()){
            return activity.roomView;
        }
        return null;
    }

    public static boolean isInRoom(){
        return roomId > 0;
    }

    public static boolean isMiniMode(){
        return isMiniMode;
    }

    /**
     * Acts only when the room page is on top of the stack; otherwise it just logs.
     */
    public static void closeRoomWithAnimation(){
        Activity activity = ActivityL.getTopActivity();
        if(activity instanceof RoomActivity){
            RoomActivity roomActivity = (RoomActivity) activity;
            Activity previous = null;
            List<Activity> allActivities = ActivityL.getAllActivities();
            // 从栈顶向下查找房间页之外的上一个页面
            for (int i = allActivities.size() - 1; i >= 0; i--) {
                previous = allActivities.get(i);
                // A non-BaseActivity is taken as the target as it is; a BaseActivity is kept only
                // if it is not the room page and its page type is not 3, otherwise previous goes
                // back to null and the scan moves down.
                if(!(previous instanceof BaseActivity)) {
                    break;
                }
                if(previous != roomActivity
                        && ((BaseActivity) previous).getPageType() != 3) {
                    break;
                }
                previous = null;
            }
            // The target survives only if it is not finishing and its intent flags are not exactly
            // FLAG_ACTIVITY_NEW_TASK; in every other case finishOthers gets null.
            if(previous != null && !previous.isFinishing()
                    && previous.getIntent().getFlags() != Intent.FLAG_ACTIVITY_NEW_TASK) {
                ActivityL.finishOthers(previous);
            }else {
                ActivityL.finishOthers(null);
            }
            //Animation
            final Activity finalPrevious = previous;
            View decorView = roomActivity.getWindow().getDecorView();
            // Moves the decor view's Y from 0 to the full real screen height over 250 ms so the
            // room slides down out of view.
            ObjectAnimator animator = ObjectAnimator.ofFloat(decorView, "Y", 0, ScreenL.getRealScreenHeight(roomActivity))
                    .setDuration(250);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the window and puts Y back to 0 so no offset remains after the slide.
                    decorView.setVisibility(View.GONE);
                    decorView.setY(0);
                    JumpPage.toMainPage(roomActivity, -1, false);
                    // Rechecked because the target may have finished during the animation;
                    // REORDER_TO_FRONT brings its existing instance forward instead of creating a
                    // new one.
                    if(finalPrevious != null && !finalPrevious.isFinishing()){
                        Intent intent = new Intent(roomActivity, finalPrevious.getClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        roomActivity.startActivity(intent);
                        roomActivity.overridePendingTransition(R.anim.room_back_anim, R.anim.room_back_anim);
                    }
                    JumpRoom.lastRecoverTime = System.currentTimeMillis();
                    setMiniMode(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }else {
            LogU.info("RoomL", "mini room return");
        }
    }

    public static void setMiniMode(boolean miniMode){
        isMiniMode = miniMode;
    }

    public static void setRoomId(long id) {
        roomId = id;
        // Foreground alerts are enabled exactly when the id is 0, that is outside a room.
        ImL.setForegroundAlerts(roomId == 0);
    }

    public static void setRoomMode(int mode){
        roomMode = mode;
    }

    public static BaseModel updateRoomInfo(long roomId, RoomUpdateModel model) {
        // Sends only the fields the model carries: strings when non-empty, nullable numbers and
        // booleans through HR's nullable helpers, and the notice whenever it is non-null, so an
        // empty notice is still sent, unlike the other strings.
        HR request = HL.newRequest("api/room/info/update").setRoomId(roomId);
        request.putStringIfNotEmpty("roomCover", model.cover);
        request.putStringIfNotEmpty("roomName", model.name);
        String notice = model.notice;
        if (notice != null) {
            request.putObject("roomNotice", notice);
        }
        request.putNullableLong("roomCategoryId", model.categoryId);
        request.putNullableLong("roomTagId", model.tagId);
        request.putStringIfNotEmpty("roomCountry", model.countryCode);
        request.putStringIfNotEmpty("roomOpenStatus", model.roomOpenStatus);
        request.putStringIfNotEmpty("roomSecret", model.roomSecret);
        request.putStringIfNotEmpty("roomChairType", model.roomSeatType);
        request.putStringIfNotEmpty("roomChairMode", model.roomSeatPermissions);
        request.putNullableBoolean("screenRecordProtect", model.screenRecordProtect);
        request.putNullableInt("payMode", model.payMode);
        return request.executeModel();
    }
}
