/*
 * Holds one expression from JSON: its id, code, icon, name and effect URL, plus a uid and a
 * resource id that parse never sets.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class RoomExpressionModel extends BaseJsonModel {

    public long id;
    public long uid;
    public int code;
    public String icon;
    public String effectUrl;
    public String name;
    public int iconResId;

    /**
     * The uid comes only from this constructor; parse leaves uid and iconResId as they are.
     */
    public RoomExpressionModel(long uid) {
        this.uid = uid;
    }

    public RoomExpressionModel() {
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        // Unlike the other keys, id uses getLong, so a missing or non-numeric "id" throws and
        // fails the parse.
        id = json.getLong("id");
        code = json.optInt("code");
        icon = json.optString("icon");
        name = json.optString("name");
        effectUrl = JsonL.getString(json, "effect");
    }
}
