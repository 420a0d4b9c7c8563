/*
 * Stores and reads a last-room record and three effect-ban flags through DBKeyValueL's secure
 * string and boolean accessors. saveRoomRecord writes the room as a JSON string with the keys
 * roomId, cover, mode and uid under "room_record", and getRoomRecord parses those same keys back,
 * so both sides must change together. Each ban flag reads as false until it has been set.
 */
package com.garsatro.laya.room.db;

import com.garsatro.common.AppHelper;
import com.garsatro.common.db.DBKeyValueL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.model.RoomModel;

import org.json.JSONObject;

public class DBKeyValue extends com.garsatro.common.db.DBKeyValue {

    /**
     * Returns null when nothing is stored, when parsing throws, or when the stored roomId is not
     * positive.
     */
    public static RoomModel getRoomRecord() {
        String roomJSON = DBKeyValueL.getSecureString("room_record");
        if (AppHelper.isNotEmpty(roomJSON)) {
            try {
                JSONObject json = new JSONObject(roomJSON);
                RoomModel room = new RoomModel();
                // optLong yields 0 for a missing roomId, and the id check below then turns that
                // into a null result, e.g. {"cover":"x"} gives null.
                room.id = json.optLong("roomId");
                room.cover = json.optString("cover");
                // A record without a mode falls back to 11.
                room.mode = json.optInt("mode", 11);
                room.ownerUid = json.optLong("uid");
                if (room.id > 0) {
                    return room;
                }
            } catch (Exception e) {
                LogU.logError(e);
            }
        }
        return null;
    }

    public static boolean isBanBigGift() {
        return DBKeyValueL.getSecureBoolean("ban_effect_big_gift", false);
    }

    public static boolean isBanEnter() {
        return DBKeyValueL.getSecureBoolean("ban_effect_enter", false);
    }

    public static boolean isBanSendGift() {
        return DBKeyValueL.getSecureBoolean("ban_effect_send_gift", false);
    }

    public static void setBanBigGift(boolean banBigGift) {
        DBKeyValueL.setSecureBoolean("ban_effect_big_gift", banBigGift);
    }

    public static void setBanEnter(boolean banEnter) {
        DBKeyValueL.setSecureBoolean("ban_effect_enter", banEnter);
    }

    public static void setBanSendGift(boolean banSendGift) {
        DBKeyValueL.setSecureBoolean("ban_effect_send_gift", banSendGift);
    }

    /**
     * If building the JSON throws, the error is only logged, and whatever record was stored
     * earlier stays in place.
     */
    public static void saveRoomRecord(long roomId, String cover, int mode, long userId) {
        JSONObject room = new JSONObject();
        try {
            room.put("roomId", roomId);
            room.put("cover", cover);
            room.put("mode", mode);
            room.put("uid", userId);
            DBKeyValueL.setSecureString("room_record", room.toString());
        } catch (Exception e) {
            LogU.logError(e);
        }
    }

}
