/*
 * Parses the user's own room data. When guildUrl is non-empty parse stops right away, so the base
 * fields, style, tags and seat style are not read. Otherwise a nested roomInfo, if present,
 * supplies the base fields and the style, and the tag list and seat style come from the top level.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.laya.model.TagModel;

import org.json.JSONObject;

public class RoomMyModel extends RoomModel {
    public BaseList<TagModel> roomTagList;
    public RoomStyleModel roomStyle;
	public int seatStyleType;
    public String guildUrl;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        guildUrl = jsonObject.optString("guildUrl");
        if (AppHelper.isNotEmpty(guildUrl)) {
            return;
        }
        JSONObject roomObject = jsonObject.optJSONObject("roomInfo");
        if (roomObject != null) {
            super.parse(roomObject);

            roomStyle = (RoomStyleModel) new RoomStyleModel().parseResult(roomObject.optJSONObject("roomStyle"));
        }
        roomTagList = JsonL.getList(TagModel.class, jsonObject, "roomTagList");
        seatStyleType = jsonObject.optInt("roomChairType");
    }
}
