/*
 * Holds a medal's name and icon, each an empty string when its JSON key is missing.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class MedalModel extends BaseJsonModel {

    public String name;
    public String icon;

    @Override
    public void parse(JSONObject json) throws Exception {
        name = json.optString("name");
        icon = json.optString("icon");
    }
}
