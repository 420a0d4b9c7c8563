/*
 * Reads the connection start screen from JSON: the switch and state flags, the recommended and
 * friend user lists, and the current connection when there is one.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseModel;

import java.util.List;

import org.json.JSONObject;

public class RoomChatPkStartModel extends BaseModel {

    public boolean isRefuseConnect;
    public boolean isInConnect;
    public boolean matching;

    public List<RoomChatPkUserModel> recommendList;
    public List<RoomChatPkUserModel> friendList;

    public RoomChatPkModel roomConnect;

    @Override
    public void parse(JSONObject json) throws Exception {
        // The JSON key connectRefuseSwitch fills isRefuseConnect; missing flags read as false.
        isRefuseConnect=json.optBoolean("connectRefuseSwitch");
        isInConnect=json.optBoolean("isInConnect");
        matching=json.optBoolean("matching");
        recommendList=JsonL.getList(RoomChatPkUserModel.class,json,"recommendList");
        friendList=JsonL.getList(RoomChatPkUserModel.class,json,"friendList");
        JSONObject roomJson=json.optJSONObject("roomConnect");
        // roomConnect is built only when the "roomConnect" object exists, so a caller checking for
        // an ongoing connection can test it for null.
        if(roomJson!=null){
            roomConnect=new RoomChatPkModel().parseResult(roomJson);
        }
    }
}
