/*
 * Describes one game entry for a listing, parsed from JSON with lenient getters, so no single
 * missing key makes parse fail.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class GameEnterModel extends BaseJsonModelS {

    public String id;
    public String icon;
    public String name;
    public boolean isDialog;
    public double aspectRatio;
    public String comingSoon;
    public String desc;

    @Override
    public void parse(JSONObject json) {
        id = json.optString("id");
        icon = json.optString("icon");
        name = json.optString("name");
        isDialog = json.optBoolean("isDialog");
        // optDouble yields NaN, not 0, when aspectRatio is missing, so a missing ratio shows up as
        // NaN in later arithmetic.
        aspectRatio = json.optDouble("aspectRatio");
        comingSoon = json.optString("comingSoon");
        desc = json.optString("desc");
    }
}
