/*
 * Groups expressions into one panel with its own icon and name; each "itemList" entry is parsed as
 * a RoomExpressionModel.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;

import java.util.List;

import org.json.JSONObject;

public class RoomExpressionPanelModel extends BaseJsonModel {

    public String icon;
    public String name;
    public List<RoomExpressionModel> list;

    public int iconResId;

    @Override
    public void parse(JSONObject json) throws Exception {
        icon = json.optString("icon");
        name = json.optString("name");
        // An entry without a valid "id" makes RoomExpressionModel.parse throw, since that field is
        // read with getLong.
        list = JsonL.getList(RoomExpressionModel.class, json, "itemList");
    }
}
