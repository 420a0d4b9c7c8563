/*
 * Parses one ranking board: the total, the list of ranked users, an optional bottom entry and the
 * stage end time.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.JsonU;

import org.json.JSONObject;

public class RoomRankTypeModel extends BaseModel {
    public long total;
    public RoomRankUserModel bottom;
    public BaseList<RoomRankUserModel> list;
    public long endTms;

    @Override
    public void parse(JSONObject json) throws Exception {
        total = JsonU.parseLong(json, "total");
        JSONObject bo = json.optJSONObject("bottom");
        if (bo != null) {
            // bottom stays null when the key is missing or is not an object.
            bottom = new RoomRankUserModel();
            bottom.parse(bo);
        }
        list = JsonL.getList(RoomRankUserModel.class, json, "list");
        // endTms is read from the stageEnd key.
        endTms = json.optLong("stageEnd");
    }
}
