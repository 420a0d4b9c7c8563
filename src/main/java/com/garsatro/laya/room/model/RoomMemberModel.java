/*
 * A room user that also records roomEnterTime, read after the base fields. A missing value gives
 * 0.
 */
package com.garsatro.laya.room.model;

import org.json.JSONObject;

public class RoomMemberModel extends RoomUserModel {
    
    public long roomEnterTime;

    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        roomEnterTime = jsonObject.optLong("roomEnterTime");
    }
}
