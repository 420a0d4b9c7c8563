/*
 * Extends the user model with one side of a room connection or PK: its room, invite status, online
 * count, muted uids, score and result, anchor level, and a list of helpers parsed as
 * RoomChatPkHelperModel.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.util.JsonU;
import com.garsatro.laya.model.UserModel;

import java.util.List;

import org.json.JSONObject;

public class RoomChatPkUserModel extends UserModel {

    public long roomId;
    public int inviteStatus;
    public int onlineCount;
    public List<Long> muteUidList;

    public boolean isStarter;
    public long score;
    public int rank;
    public boolean isWin;
    public boolean isDraw;

    public int age;
    public int levelAnchor;
    public String levelAnchorIcon;

    public List<RoomChatPkHelperModel> helperList;

    @Override
    public void parse(JSONObject json) {
        // getAllInfo fills the base user fields first; the fields below are then read on top of
        // them.
        getAllInfo(json);

        age=json.optInt("age");
        levelAnchor=json.optInt("levelAnchor");
        levelAnchorIcon=json.optString("levelAnchorIcon");
        roomId=json.optLong("roomId");
        // The JSON key inviteeStatus fills inviteStatus.
        inviteStatus=json.optInt("inviteeStatus");
        onlineCount=json.optInt("onlineCount");
        isStarter=json.optBoolean("isStarter");
        score=json.optLong("score");
        rank=json.optInt("rank");
        isWin=json.optBoolean("isWin");
        isDraw=json.optBoolean("isDraw");

        // muteUidList is built from the "muteList" key through JsonU.optLongList.
        muteUidList = JsonU.optLongList(json, "muteList");

        // Each helper entry is parsed by RoomChatPkHelperModel.parse, so each helper carries its
        // own score and optional fans club level.
        helperList=JsonL.getList(RoomChatPkHelperModel.class,json,"helperList");
    }
}
