/*
 * Holds one fans-club level's display data: icon, name, gradient start and end colors, name color
 * and level number, all read with lenient opt getters from a JSON object.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class FansClubLevelModel extends BaseJsonModel {

    public String icon;
    public String name;
    public String startColor;
    public String endColor;
    public int level;
    public String nameColor;

    @Override
    public void parse(JSONObject json) throws Exception {
        icon = json.optString("icon");
        name = json.optString("name");
        startColor = json.optString("startColor");
        endColor = json.optString("endColor");
        // level becomes 0 when the key is missing.
        level = json.optInt("level");
        nameColor = json.optString("nameColor");
    }
}
