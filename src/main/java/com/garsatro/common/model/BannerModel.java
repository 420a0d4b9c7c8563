/*
 * Holds one banner parsed from JSON. parse accepts either the banner object itself or a wrapper
 * holding it under "banner". resId is not set by parse.
 */
package com.garsatro.common.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class BannerModel extends BaseJsonModelS {
    public long id;
    public String image;
    public String title;
    public JumpModel jump;
    public int interval;
    public int resId;

    @Override
    public void parse(JSONObject json) throws Exception {
        // If "banner" exists but is not an object, parse returns and every field keeps its
        // previous value.
        if (json.has("banner")) {
            json = json.optJSONObject("banner");
            if (json == null) {
                return;
            }
        }
        id = json.optLong("id");
        image = json.optString("image");
        title = json.optString("title");
        jump = JsonL.getJumpModel(json, "jump");
        interval = json.optInt("interval");
    }
}
