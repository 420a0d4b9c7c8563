/*
 * Adds room chat-ban and keep-out expiry data to a user model, read from JSON by parse.
 */
package com.garsatro.laya.room.model;

import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

public class RoomBanUserModel extends UserModel {

    public long roomChatBanExpireTms;
    public boolean isRoomChatBanPermanent;

    public long roomKeepOutExpireTms;
    public boolean isRoomKeepOutPermanent;

    @Override
    public void parse(JSONObject json) {
        // Only parseBase of the parent runs before the ban fields are read.
        super.parseBase(json);

        roomChatBanExpireTms = json.optLong("roomChatBanExpireTime");
        // A status of exactly 3 marks the ban as permanent; a missing key reads as 0, giving false
        // and an expiry of 0.
        isRoomChatBanPermanent = json.optInt("roomChatBanExpireStatus") == 3;

        roomKeepOutExpireTms = json.optLong("roomKeepOutExpireTime");
        isRoomKeepOutPermanent = json.optInt("roomKeepOutExpireStatus") == 3;
    }

}
