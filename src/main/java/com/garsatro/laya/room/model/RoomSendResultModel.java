/*
 * Reads the result of sending a gift in a room; before it reads its own fields, it passes the same
 * JSON to My.parseGold.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.laya.my.My;

import org.json.JSONObject;

/**
 * 房间送礼返回的结果
 */
public class RoomSendResultModel extends BaseJsonModel {


    public boolean isHit;
    public int combo;

    @Override
    public void parse(JSONObject json) throws Exception {
        My.parseGold(json);
        isHit = json.optBoolean("isHit");
        combo = json.optInt("combo");
    }
}
