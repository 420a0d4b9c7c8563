/*
 * Routes a JumpModel to the screen or action it describes. roomTo handles jumps raised inside a
 * room activity. When jumpRoom is set, a positive roomId or type 5 switches room inside the
 * existing room view. Types 1000–1999 run room actions on the UI thread, and every other jump
 * falls through to jumpByType. jumpByType picks an activity, falling back to the top BaseActivity,
 * and then on its UI thread either enters a room or dispatches on jump.type. Exceptions raised
 * while jumping are caught and logged, not passed back to the caller.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.S;
import com.garsatro.common.jump.JumpImage;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ShareL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.model.GameEnterModel;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.page.profile.ProfileEditActivity;
import com.garsatro.laya.page.web.WebDialog;
import com.garsatro.laya.radio.page.RadioAlbumActivity;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.radio.page.RadioThemeActivity;
import com.garsatro.laya.room.page.RoomActivity;
import com.garsatro.laya.room.page.RoomSettingActivity;

import org.json.JSONObject;

/**
 * Adds app-specific jump handling on top of the shared base class; both methods are static and
 * keep no state of their own.
 */
public class JumpL extends com.garsatro.common.jump.JumpL {

    /**
     * The order of checks matters: room switches are tried first. So with jumpRoom true, a jump
     * that has both a positive roomId and a 1000-range type only switches room and never runs the
     * room action.
     */
    public static void roomTo(RoomActivity roomActivity, JumpModel jump, boolean jumpRoom) {
        if (jump == null) return;
        // A finishing activity cannot host the jump, so the call is dropped after logging rather
        // than handed to another activity.
        if (roomActivity == null || roomActivity.isFinishing()) {
            LogU.error("JumpL", "roomTo activity", "finish");
            return;
        }
        // 还在房间，在房间内跳转
        if (jumpRoom && jump.roomId > 0) {
            try {
                // The whole jump is forwarded so the room view can act on it after switching; any
                // exception from the room view is logged and swallowed.
                roomActivity.roomView.jumpTo(jump.roomId, jump);
            } catch (Exception e) {
                LogU.error("JumpL", "roomTo", e);
            }
            return;
        }
        // Type 5 carries the target room in id rather than roomId, and null is forwarded instead
        // of the jump, so only the room switch happens.
        if (jumpRoom && jump.type == 5) {
            try {
                roomActivity.roomView.jumpTo(jump.id, null);
            } catch (Exception e) {
                LogU.error("JumpL", "roomTo", e);
            }
            return;
        }
        // 1000-1999 为房间内操作
        if (jump.type >= 1000 && jump.type <= 1999) {
            roomActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Checked again inside the runnable because the page may start closing
                        // between posting and running.
                        if (roomActivity.isPageClosing()) return;
                        switch (jump.type) {
                            case 1000:
                                roomActivity.roomView.showUserCard(new UserModel(jump.uid));
                                break;
                            case 1002:
                                // A non-positive uid passes null instead of a user. The second
                                // argument is 0 here and 1 for type 1003, with id and subId passed
                                // through unchanged.
                                roomActivity.roomView.giftPresenter.showDialogAt(
                                        jump.uid > 0 ? new UserModel(jump.uid) : null,
                                        0, jump.id, jump.subId
                                );
                                break;
                            case 1003:
                                roomActivity.roomView.giftPresenter.showDialogAt(
                                        jump.uid > 0 ? new UserModel(jump.uid) : null,
                                        1, jump.id, jump.subId
                                );
                                break;
                            default:
                                // Unhandled room types show a message followed by the numeric
                                // type; for example type 1005 ends with " 1005".
                                ToastU.showShort(S.getStringById(R.string.i) + " " + jump.type);
                                break;
                        }
                    } catch (Exception e) {
                        LogU.error("JumpL", "roomTo", e);
                    }
                }
            });
            return;
        }
        jumpByType(roomActivity, jump, jumpRoom);
    }

    /**
     * activity may be null, in which case the top BaseActivity is used. All the work is posted to
     * that activity's UI thread, so the method returns before the jump happens, and callers see
     * neither a result nor an error.
     */
    public static void jumpByType(final BaseActivity activity, final JumpModel jump, final boolean jumpRoom) {
        if (jump == null) return;
        // A jump with neither a room nor a type is treated as empty and ignored.
        if (jump.roomId == 0 && jump.type == 0) return;
        BaseActivity resolved = activity;
        if (resolved == null) {
            resolved = ActivityL.getTopBaseActivity();
            if (resolved == null) {
                LogU.debug("JumpL", "activity is NULL");
                return;
            }
        }
        // Copied into a final local so the anonymous Runnable can capture the resolved activity.
        final BaseActivity target = resolved;
        resolved.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A positive roomId combined with jumpRoom overrides any type. With jumpRoom
                    // false, roomId is ignored and the type decides.
                    if (jump.roomId > 0 && jumpRoom) {
                        JumpRoom.enterRoom(target, jump.roomId, jump, 0);
                        return;
                    }
                    switch (jump.type) {
                        case 1:
                            if (jump.isFullScreen) {
                                JumpWeb.openFullScreenUrl(jump.url);
                            } else {
                                JumpWeb.openWebUrl(jump.url);
                            }
                            break;
                        case 2:
                            JumpWeb.openBrowser(jump.url);
                            break;
                        case 3:
                            JumpPage.openProfile(jump.uid);
                            break;
                        case 4:
                            JumpPage.startPageForResult(target, ProfileEditActivity.class, 10010);
                            break;
                        case 5:
                            JumpRoom.enterRoomById(target, jump.id);
                            break;
                        case 6:
                            if (jump.tab == 1) {
                                JumpPage.openGameCoin();
                            } else {
                                JumpPage.openGold();
                            }
                            break;
                        case 7:
                            JumpWeb.openServiceTab(0);
                            break;
                        case 8:
                            // Falls back to id when uid is not positive; for example uid 0 and id
                            // 123 opens conversation 123. The last argument is true only for
                            // system uids that isEndingWith11 does not match.
                            long uid = jump.uid;
                            if (uid <= 0) uid = jump.id;
                            ImL.openConversation(target, String.valueOf(uid), jump.name,
                                    UidL.isSystemUid(uid) && !UidL.isEndingWith11(uid)
                            );
                            break;
                        case 9:
                            LoginL.deleteAccount(target);
                            break;
                        case 13:
                            ShareL.shareUrl(target, jump.url);
                            break;
                        case 11:
                            new WebDialog(target, false, 0, jump.aspectRatio).showUrl(jump.url);
                            break;
                        case 16:
                            new WebDialog(target, jump.color).showUrl(jump.url);
                            break;
                        case 17:
                            // extra must hold JSON object text. Malformed JSON throws
                            // JSONException here; the catch below only logs it, and no game is
                            // opened.
                            GameEnterModel model = (GameEnterModel) new GameEnterModel().parseResult(new JSONObject(jump.extra));
                            GameEnterL.openGame(target, model);
                            break;
                        case 18:
                            if (S.isNotEmptyList(jump.urlList)) {
                                // Without URLs a message is shown instead of opening the viewer;
                                // id is narrowed to int for this call.
                                JumpImage.showImages(target, (int) jump.id, jump.urlList.toArray(new String[0]));
                            } else {
                                ToastU.showResource(R.string.l5);
                            }
                            break;
                        case 19:
                            JumpRoom.createOrJoinRoom(target, 11);
                            break;
                        case 20:
                            RoomSettingActivity.start(target, jump.id);
                            break;
                        case 21:
                            RadioProgramActivity.launchByProgramId(target, jump.id);
                            break;
                        case 22:
                            RadioAlbumActivity.launch(target, jump.id);
                            break;
                        case 23:
                            RadioThemeActivity.start(target, jump.id);
                            break;
                        default:
                            ToastU.showShort(S.toStringSafe(R.string.i) + " " + jump.type);
                            break;
                    }
                } catch (Exception e) {
                    // Exceptions from every branch, including the cast and JSON parse for type 17,
                    // end here and are logged together with the type; nothing is rethrown.
                    LogU.error("JumpL", "to type " + jump.type, e);
                }
            }
        });
    }
}
