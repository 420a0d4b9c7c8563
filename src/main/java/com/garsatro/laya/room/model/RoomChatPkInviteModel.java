/*
 * Reads a room connection invite from JSON: the connection id, its text and the invitee deadline.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseModel;

import org.json.JSONObject;

public class RoomChatPkInviteModel extends BaseModel {

    /**
     * 房间连线ID
     */
    public long id;
    public String content;

    /**
     * 被邀请限时截止时间
     */
    public long endTms;


    @Override
    public void parse(JSONObject json) throws Exception {
        // The JSON keys differ from the field names: connectId fills id and inviteeEnd fills
        // endTms.
        id = json.optLong("connectId");
        content = JsonL.getString(json, "content");
        endTms = json.optLong("inviteeEnd");
    }
}
