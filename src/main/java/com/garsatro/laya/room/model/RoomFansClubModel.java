/*
 * Holds one fan club's state as parsed from a JSON object. It covers the viewer's membership and
 * join cost, the club's name and size, its member and task lists, and the viewer's fan level with
 * its progress. parse reads every scalar with an opt call, so a missing key yields false, 0, an
 * empty string or NaN instead of an exception.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Fans group
 */
public class RoomFansClubModel extends BaseModel {
    
    public boolean isJoin;
    public boolean isJoinFirst;
    public int joinGold;
    public int followStatus;
    public String anchorName;
    public String fansClubName;
    public int memberNum;
    public List<RoomMemberModel> memberList;
    public BaseList<RoomFansClubTaskModel> taskList;

    public int fansLevel;
    public double levelProgressVal;
    public String levelProgress;
    public String levelIcon;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

        isJoin = jsonObject.optBoolean("isJoin");
        isJoinFirst = jsonObject.optBoolean("isJoinFirst");
        // A missing joinGold falls back to 10, while the other integers fall back to 0.
        joinGold = jsonObject.optInt("joinGold",10);
        followStatus = jsonObject.optInt("followStatus");
        anchorName = jsonObject.optString("anchorName");
        fansClubName = jsonObject.optString("fansClubName");
        memberNum = jsonObject.optInt("memberNum");
        memberList = JsonL.getList(RoomMemberModel.class, jsonObject, "memberList");
        // Each task entry becomes a RoomFansClubTaskModel, which supplies the button text for that
        // task.
        taskList = JsonL.getList(RoomFansClubTaskModel.class, jsonObject, "taskList");
        fansLevel = jsonObject.optInt("fansLevel");
        // optDouble yields NaN when the key is missing or not numeric.
        levelProgressVal = jsonObject.optDouble("levelProgressVal");
        levelProgress = jsonObject.optString("levelProgress");
        levelIcon = jsonObject.optString("levelIcon");
    }
}
