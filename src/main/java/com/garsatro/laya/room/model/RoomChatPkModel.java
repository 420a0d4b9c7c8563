/*
 * Holds one room connection or PK session read from JSON: its stage and type, the starter, its
 * timing, the rule, and the joined and invited user lists.
 */
package com.garsatro.laya.room.model;

import androidx.annotation.NonNull;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.laya.my.My;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoomChatPkModel extends BaseModel {

    /**
     * 房间连线ID
     */
    public long id;
    public int stage;
    public boolean isPK;

    public long startUid;
    public long startRoomId;
    /**
     * 连线（连麦PK）开始时间
     */
    public long startTms;

    public long endTms;

    public String rule;

    /**
     * 被邀请限时截止时间
     */
    public long inviteEndTms;

    public List<RoomChatPkUserModel> list;
    public List<RoomChatPkUserModel> inviteList;

    public boolean isMeStart() {
        // True only when the starter's uid equals the value returned by My.getUid().
        return startUid == My.getUid();
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        id = json.optLong("connectId");
        stage = json.optInt("connectStage");
        // Only connectType 2 sets isPK; any other value, including a missing key, gives false.
        isPK = json.optInt("connectType") == 2;
        startUid = json.optLong("starterUid");
        startRoomId = json.optLong("starterRoomId");
        startTms = json.optLong("connectStart");

        // Only a PK at connectStage 2 takes its end time from pkEnd; for example type 2 at stage
        // 1, or type 1 at stage 2, reads connectEnd instead.
        if (isPK && stage == 2) {
            endTms = json.optLong("pkEnd");
        } else {
            endTms = json.optLong("connectEnd");
        }

        inviteEndTms = json.optLong("inviteeEnd");
        rule = JsonL.getString(json, "rule");

        JSONArray inviteArray = json.optJSONArray("inviteeList");
        // A missing array leaves the list as it was, which is null on a fresh instance.
        if (inviteArray != null) {
            inviteList = JsonL.parseList(RoomChatPkUserModel.class, inviteArray);
        }

        JSONArray array = json.optJSONArray("joinerList");
        if (array != null) {
            list = JsonL.parseList(RoomChatPkUserModel.class, array);
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Only the scalar fields are printed; rule and the two user lists are left out.
        return "RoomChatPkModel{" +
                "id=" + id +
                ", stage=" + stage +
                ", isPK=" + isPK +
                ", startUid=" + startUid +
                ", startRoomId=" + startRoomId +
                ", startTms=" + startTms +
                ", endTms=" + endTms +
                ", inviteEndTms=" + inviteEndTms +
                '}';
    }
}
