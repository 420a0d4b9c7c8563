/*
 * Extends the base user with a rank, a score label and score text, and whether the user is live in
 * a room.
 */
package com.garsatro.laya.room.model;

import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

public class RoomRankUserModel extends UserModel {
    public int rank;
    public String scoreName;
    public String score;
    public boolean isRoomLive;
    public long roomId;

    @Override
    public void parse(JSONObject json) {
        // getAllInfo fills the inherited user fields first; the score is read from the scoreStr
        // key.
        getAllInfo(json);
        rank = json.optInt("rank");
        scoreName = json.optString("scoreName");
        score = json.optString("scoreStr");
        isRoomLive = json.optBoolean("isRoomLive");
        roomId = json.optLong("roomId");
    }
}
