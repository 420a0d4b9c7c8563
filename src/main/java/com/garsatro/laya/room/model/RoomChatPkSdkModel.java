/*
 * Reads the joining side of a room connection from JSON: the other room, its user, the follow
 * status and a nested LiveSdkModel.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModel;
import com.garsatro.laya.room.sdk.LiveSdkModel;

import org.json.JSONObject;

public class RoomChatPkSdkModel extends BaseModel {

    /**
     * 对方房间 id
     */
    public long roomId;

    /**
     * 对方 uid
     */
    public long uid;

    /**
     * 被邀请方的关注状态
     */
    public int followStatus;

    public LiveSdkModel sdk;

    @Override
    public void parse(JSONObject json) throws Exception {
        roomId = json.optLong("joinerRoomId");
        uid = json.optLong("joinerUid");

        followStatus = json.optInt("followStatus");
        // sdk is always assigned a new LiveSdkModel, even when the "sdk" object is absent and null
        // is passed to parseResult.
        sdk = new LiveSdkModel().parseResult(json.optJSONObject("sdk"));
    }
}
