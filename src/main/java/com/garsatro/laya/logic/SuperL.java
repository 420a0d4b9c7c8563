/*
 * Offers a bottom-sheet menu of moderation actions against a selected user and their room, and
 * turns each picked entry into a server request. The menu is shown only when My.isSuper() holds.
 * showSuperMenu checks its inputs, asks buildMenuItems for the entry list and passes the chosen
 * string id to onMenuAction, which calls one helper per entry. Helpers that need a number collect
 * it first, either through chooseDays with its custom-days input or through a numeric prompt.
 * Every action except showDeviceInfo ends in requestWithDialog, which runs the call inside a
 * ReqHDialog and shows the w0 toast in loadOK. No state is kept between calls; each lambda
 * captures the activity, room and uid it was built with.
 */
package com.garsatro.laya.logic;

import androidx.annotation.Nullable;

import com.garsatro.common.S;
import com.garsatro.common.dialog.MenuListBottomDialog;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class SuperL {

    /**
     * Returns silently when the activity is finished, when the user is missing or has no positive
     * uid, or when My.isSuper() is false, so callers need no checks of their own. The listener's
     * checkedState is the string resource id of the chosen row, which onMenuAction matches against
     * the ids that buildMenuItems added.
     */
    public static void showSuperMenu(BaseActivity activity, RoomModelView roomModelView, RoomModel room, UserModel selectUser) {
        if (activity == null || activity.isFinished()) return;
        if (selectUser == null || selectUser.uid <= 0) return;
        if (!My.isSuper()) return;

        List<Integer> items = buildMenuItems(roomModelView, room, selectUser);
        if (S.isEmpty(items)) return;

        new MenuListBottomDialog(activity)
                .setMessage(R.string.Z4)
                .setItemsWithIntListener(items, (position, menu, checkedState) -> onMenuAction(activity, roomModelView, room, selectUser, checkedState))
                .show();
    }

    /**
     * Builds the menu as string resource ids in display order, and selectUser must be non-null
     * when roomModelView has a roomId. The first three entries are always added. The two room
     * entries need a RoomModel with a positive id, and the live-room section needs a RoomModelView
     * with a positive roomId. In that section an owner target gets O4, b5 and S4, and anyone else
     * gets Y4 and X4. A non-owner target in such a room yields 3 + 2 + 1 + 2 = 8 entries, and an
     * owner target yields 9.
     */
    public static List<Integer> buildMenuItems(RoomModelView roomModelView, RoomModel room, UserModel selectUser) {
        List<Integer> items = new ArrayList<>();
        items.add(R.string.V4);
        items.add(R.string.P4);
        items.add(R.string.R4);
        if (room != null && room.id > 0) {
            items.add(R.string.Q4);
            items.add(R.string.T4);
        }
        if (roomModelView != null && roomModelView.roomId > 0) {
            items.add(R.string.c5);
            if (roomModelView.isOwnerUid(selectUser.uid)) {
                items.add(R.string.O4);
                items.add(R.string.b5);
                items.add(R.string.S4);
            } else {
                items.add(R.string.Y4);
                items.add(R.string.X4);
            }
        }
        return items;
    }

    /**
     * Dispatches on the string id of the chosen entry; an id not listed here does nothing. Entries
     * that need a duration go through chooseDays first, so their request starts only after a
     * second choice. The b5 and S4 entries share setRoomTop, with top set to true and to false.
     */
    public static void onMenuAction(BaseActivity activity, RoomModelView roomModelView, RoomModel room, UserModel selectUser, int menuTextId) {
        if (menuTextId == R.string.V4) {
            showDeviceInfo(activity, selectUser.uid);
        } else if (menuTextId == R.string.P4) {
            chooseDays(activity, days -> noChat(activity, selectUser.uid, days));
        } else if (menuTextId == R.string.R4) {
            chooseDays(activity, days -> userBan(activity, selectUser.uid, days));
        } else if (menuTextId == R.string.Q4) {
            chooseDays(activity, days -> roomBan(activity, room, selectUser.uid, days));
        } else if (menuTextId == R.string.T4) {
            closeRoom(activity, room);
        } else if (menuTextId == R.string.c5) {
            popupPrompt(activity, roomModelView, selectUser.uid);
        } else if (menuTextId == R.string.Y4) {
            freeChair(activity, roomModelView, selectUser.uid);
        } else if (menuTextId == R.string.X4) {
            roomOut(activity, roomModelView, selectUser.uid);
        } else if (menuTextId == R.string.O4) {
            setLiveHeat(activity, roomModelView);
        } else if (menuTextId == R.string.b5) {
            setRoomTop(activity, roomModelView, true);
        } else if (menuTextId == R.string.S4) {
            setRoomTop(activity, roomModelView, false);
        }
    }

    /**
     * Fetches the target's device details and shows them in one prompt of thirteen labelled lines.
     * Missing keys do not fail: optString gives an empty string, and optBoolean gives false, which
     * boolText renders with the false label.
     */
    public static void showDeviceInfo(BaseActivity activity, long uid) {
        new ReqHDialog(activity) {
            @Nullable
            @Override
            public Object loadData() {
                return HL.request("api/super/user/device")
                        .targetUid(uid)
                        .executeModel(new BaseModel(), true);
            }

            @Override
            public void loadOK(Object bm) {
                JSONObject data = ((BaseModel) bm).data();
                if (data == null) {
                    ToastU.showResource(R.string.I);
                    return;
                }
                String message = S.getStringWithHash(R.string.J4, data.optString("os")) + "\n"
                        + S.getStringWithHash(R.string.F4, data.optString("device")) + "\n"
                        + S.getStringWithHash(R.string.L4, data.optString("screen")) + "\n"
                        + S.getStringWithHash(R.string.I4, data.optString("operator")) + "\n"
                        + S.getStringWithHash(R.string.G4, data.optString("net")) + "\n"
                        + S.getStringWithHash(R.string.N4, data.optString("version")) + "\n"
                        + S.getStringWithHash(R.string.K4, data.optString("releaseTime")) + "\n"
                        + S.getStringWithHash(R.string.B4, data.optString("channel")) + "\n"
                        + S.getStringWithHash(R.string.C4, data.optString("channelSource")) + "\n"
                        + S.getStringWithHash(R.string.E4, data.optString("guildName")) + "\n"
                        + S.getStringWithHash(R.string.D4, boolText(data.optBoolean("isEmulator"))) + "\n"
                        + S.getStringWithHash(R.string.M4, boolText(data.optBoolean("isSuper"))) + "\n"
                        + S.getStringWithHash(R.string.H4, boolText(data.optBoolean("isOperational")));
                PromptL.showTitleMessage(activity, R.string.V4, message);
            }
        };
    }

    /**
     * Offers six duration entries and passes the resulting day count to action. Only a checked id
     * equal to the common module's w string opens promptCustomDays. Every other id, including u
     * and j from this module's list, goes through daysFromOption, so g5, u0, e5 and f5 give 0, 1,
     * 7 and 30 days.
     */
    public static void chooseDays(BaseActivity activity, DaysAction action) {
        new MenuListBottomDialog(activity)
                .setMessage(R.string.b4)
                .setItemsWithIntListener(Arrays.asList(
                        R.string.g5,
                        R.string.u0,
                        R.string.e5,
                        R.string.f5,
                        R.string.u,
                        R.string.j), (position, menu, checkedState) -> {
                    if (checkedState == com.garsatro.common.R.string.w) {
                        promptCustomDays(activity, action);
                    } else {
                        action.onDays(daysFromOption(checkedState));
                    }
                })
                .show();
    }

    /**
     * Reads a typed day count. The text is trimmed before parsing, so " 15 " gives 15. Non-numeric
     * text, a null value (trim sits inside the try) or a count of zero or less shows the f toast
     * and leaves action uncalled.
     */
    public static void promptCustomDays(BaseActivity activity, DaysAction action) {
        PromptL.createWithDefaultLayout(activity)
                .setTitle(R.string.b4)
                .setInput(null, 4, R.string.A4, R.string.f, true, value -> {
                    int days;
                    try {
                        days = Integer.parseInt(value.trim());
                    } catch (Exception e) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    if (days <= 0) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    action.onDays(days);
                }).show();
    }

    /**
     * Maps a duration menu entry to a number of days; anything else counts as 3650 days.
     */
    public static int daysFromOption(int checkedState) {
        if (checkedState == R.string.g5) return 0;
        if (checkedState == R.string.u0) return 1;
        if (checkedState == R.string.e5) return 7;
        if (checkedState == R.string.f5) return 30;
        return 3650;
    }

    /**
     * Builds the api/super/action/no-chat call with the target uid and the chosen days; a 0 from
     * the g5 entry is sent as it is.
     */
    public static void noChat(BaseActivity activity, long uid, int days) {
        requestWithDialog(activity, () -> HL.request("api/super/action/no-chat")
                .targetUid(uid)
                .paramInt("days", days)
                .execute());
    }

    /**
     * Same shape as noChat, against api/super/action/user-ban.
     */
    public static void userBan(BaseActivity activity, long uid, int days) {
        requestWithDialog(activity, () -> HL.request("api/super/action/user-ban")
                .targetUid(uid)
                .paramInt("days", days)
                .execute());
    }

    /**
     * Returns before any request when the room has no positive id, even though buildMenuItems
     * offers this entry only for such rooms.
     */
    public static void roomBan(BaseActivity activity, RoomModel room, long uid, int days) {
        if (room == null || room.id <= 0) return;
        requestWithDialog(activity, () -> HL.request("api/super/action/room-ban")
                .roomId(room.id)
                .targetUid(uid)
                .paramInt("days", days)
                .execute());
    }

    /**
     * Asks for confirmation with the U4 message and builds the room-close request only inside
     * setOnConfirm, so dismissing the prompt sends nothing.
     */
    public static void closeRoom(BaseActivity activity, RoomModel room) {
        if (room == null || room.id <= 0) return;
        PromptL.create(activity)
                .setMessage(R.string.U4)
                .setOnConfirm(view -> requestWithDialog(activity, () -> HL.request("api/super/action/room-close")
                        .roomId(room.id)
                        .execute()))
                .show();
    }

    /**
     * The request title is the localized c5 string, the same text used as the dialog title. The
     * typed content is sent unchanged, with no length or empty check here.
     */
    public static void popupPrompt(BaseActivity activity, RoomModelView roomModelView, long uid) {
        if (roomModelView == null || roomModelView.roomId <= 0) return;
        PromptL.createWithDefaultLayout(activity)
                .setTitle(R.string.c5)
                .setInput(null, 200, R.string.d5, R.string.f, true, content ->
                        requestWithDialog(activity, () -> HL.request("api/super/action/popup-prompt")
                                .roomId(roomModelView.roomId)
                                .targetUid(uid)
                                .paramString("title", S.getStringById(R.string.c5))
                                .paramString("content", content)
                                .execute()))
                .show();
    }

    /**
     * Uses api/room/chair/free rather than a super path. The room id comes from roomModelView, not
     * from the RoomModel used by the room entries.
     */
    public static void freeChair(BaseActivity activity, RoomModelView roomModelView, long uid) {
        if (roomModelView == null || roomModelView.roomId <= 0) return;
        requestWithDialog(activity, () -> HL.request("api/room/chair/free")
                .roomId(roomModelView.roomId)
                .targetUid(uid)
                .execute());
    }

    /**
     * days is fixed at 0 for this request, unlike the entries that go through chooseDays.
     */
    public static void roomOut(BaseActivity activity, RoomModelView roomModelView, long uid) {
        if (roomModelView == null || roomModelView.roomId <= 0) return;
        requestWithDialog(activity, () -> HL.request("api/super/action/room-out")
                .roomId(roomModelView.roomId)
                .targetUid(uid)
                .paramInt("days", 0)
                .execute());
    }

    /**
     * Accepts only a positive whole number parsed as a long, so "5000" is sent as count 5000,
     * while "0", "-3" or "abc" show the f toast. seconds is always sent as 3600.
     */
    public static void setLiveHeat(BaseActivity activity, RoomModelView roomModelView) {
        if (roomModelView == null || roomModelView.roomId <= 0) return;
        PromptL.createWithDefaultLayout(activity)
                .setTitle(R.string.O4)
                .setInput(null, 10, R.string.W4, R.string.f, true, value -> {
                    long count;
                    try {
                        count = Long.parseLong(value.trim());
                    } catch (Exception e) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    if (count <= 0) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    requestWithDialog(activity, () -> HL.request("api/super/action/set-live-heat")
                            .roomId(roomModelView.roomId)
                            .paramLong("count", count)
                            .paramLong("seconds", 3600L)
                            .execute());
                }).show();
    }

    /**
     * With top false it skips the prompt and calls roomTop with 0 hours. With top true it needs a
     * positive integer, so "12" leads to roomTop(roomId, 12).
     */
    public static void setRoomTop(BaseActivity activity, RoomModelView roomModelView, boolean top) {
        if (roomModelView == null || roomModelView.roomId <= 0) return;
        if (!top) {
            roomTop(activity, roomModelView.roomId, 0);
            return;
        }
        PromptL.createWithDefaultLayout(activity)
                .setTitle(R.string.b5)
                .setInput(null, 4, R.string.a5, R.string.f, true, value -> {
                    int hours;
                    try {
                        hours = Integer.parseInt(value.trim());
                    } catch (Exception e) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    if (hours <= 0) {
                        ToastU.showResource(R.string.f);
                        return;
                    }
                    roomTop(activity, roomModelView.roomId, hours);
                }).show();
    }

    /**
     * An hours value of 0 is how setRoomTop's false branch reaches this same endpoint.
     */
    public static void roomTop(BaseActivity activity, long roomId, int hours) {
        requestWithDialog(activity, () -> HL.request("api/super/action/room-top")
                .roomId(roomId)
                .paramInt("hours", hours)
                .execute());
    }

    /**
     * action.run executes inside loadData, so the request is built only when the dialog loads.
     * loadOK ignores the returned object and always shows the w0 toast.
     */
    public static void requestWithDialog(BaseActivity activity, RequestAction action) {
        new ReqHDialog(activity) {
            @Nullable
            @Override
            public Object loadData() {
                return action.run();
            }

            @Override
            public void loadOK(Object bm) {
                ToastU.showResource(R.string.w0);
            }
        };
    }

    /**
     * true maps to the H5 string and false to n0; boolText forwards here unchanged.
     */
    public static String boolToLabel(boolean value) {
        return S.getStringById(value ? R.string.H5 : R.string.n0);
    }

    public static String boolText(boolean value) {
        return boolToLabel(value);
    }

    /**
     * Single-method interface so callers can pass lambdas. It receives a day count of 0 or more
     * from daysFromOption, or of at least 1 from promptCustomDays.
     */
    public interface DaysAction {
        void onDays(int days);
    }

    /**
     * Single-method interface whose run result becomes loadData's return value in
     * requestWithDialog.
     */
    public interface RequestAction {
        Object run();
    }
}
