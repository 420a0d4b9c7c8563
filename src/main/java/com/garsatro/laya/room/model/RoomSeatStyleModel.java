/*
 * Describes one seat style with the VIP level and room level it needs; every key is optional, so a
 * missing key gives 0 or an empty string.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

/**
 * 房间麦位样式
 */
public class RoomSeatStyleModel extends BaseJsonModel {

    public int type;
    public String name;
    public String icon;
    public int needVipLevel;
    public int needRoomLevel;
    public String roomLevelIcon;


    @Override
    public void parse(JSONObject json) throws Exception {
        type = json.optInt("type");
        name = json.optString("name");
        icon = json.optString("icon");
        needVipLevel = json.optInt("needVipLevel");
        needRoomLevel = json.optInt("needRoomLevel");
        // The icon for the required room level is read from the needRoomLevelIcon key.
        roomLevelIcon = json.optString("needRoomLevelIcon");
    }
}
