/*
 * Maps one entry of a room operation log from JSON into flat fields for the acting user, the
 * affected user and the record time.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

/**
 * 房间操作列表项
 */
public class RoomOperationModel extends BaseJsonModel {

    public int action;
    public String actionName;
    public long fromUid;
    public String fromHead;
    public String fromName;
    public long targetUid;
    public String targetHead;
    public String targetName;
    public long recordTime;

    @Override
    public void parse(JSONObject json) throws Exception {
        action = json.optInt("action");
        actionName = json.optString("actionName");
        fromUid = json.optLong("fromUid");
        fromHead = json.optString("fromHead");
        fromName = json.optString("fromName");
        // Unlike the other keys, targetUid and recordTime use getLong, so a record missing either
        // one makes parse throw instead of defaulting to 0.
        targetUid = json.getLong("targetUid");
        targetHead = json.optString("targetHead");
        targetName = json.optString("targetName");
        recordTime = json.getLong("recordTime");
    }
}
