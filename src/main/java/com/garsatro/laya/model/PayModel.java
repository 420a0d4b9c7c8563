/*
 * Holds one payment option: id, name, icon, type, channel and target user id, each defaulting to 0
 * or an empty string when its JSON key is missing.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseModel;

import org.json.JSONObject;

public class PayModel extends BaseModel {

    public long id;
    public String name;
    public String icon;
    public int type;
    public String channel;
    public long targetUid;

    @Override
    public void parse(JSONObject json) throws Exception {
        id = json.optLong("id");
        name = json.optString("name");
        icon = json.optString("icon");
        type = json.optInt("type");
        channel = json.optString("channel");
        targetUid = json.optLong("targetUid");
    }
}
