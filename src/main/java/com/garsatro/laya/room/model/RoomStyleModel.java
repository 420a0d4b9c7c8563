/*
 * Holds the room's visual style: images for free and locked seats, the light and the skin, plus a
 * skin colour and a theme number.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.JsonU;

import org.json.JSONObject;

/**
 * 房间风格样式
 */
public class RoomStyleModel extends BaseModel {

    public String seatFree;
    public String seatLock;
    public String roomLight;
    public String roomSkin;
    public int roomSkinColor;
    public int roomSkinTheme;

    @Override
    public void parse(JSONObject json) throws Exception {
        // The seat images come from the roomChairFree and roomChairLock keys.
        seatFree = json.optString("roomChairFree");
        seatLock = json.optString("roomChairLock");
        roomLight = json.optString("roomLight");
        roomSkin = json.optString("roomSkin");
        // 0 is passed as the default colour.
        roomSkinColor = JsonU.optColor(json, "roomSkinColor", 0);
        roomSkinTheme = json.optInt("roomSkinTheme");
    }
}
