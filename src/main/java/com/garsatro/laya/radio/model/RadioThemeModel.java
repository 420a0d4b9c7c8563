/*
 * Holds one theme's summary as read from JSON: its id, name, cover, intro and play count, with
 * missing keys defaulting to 0 or an empty string.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class RadioThemeModel extends BaseJsonModel {

    public long themeId;
    public String name;
    public String cover;
    public String intro;
    public long playCount;

    @Override
    public void parse(JSONObject json) throws Exception {
        themeId = json.optLong("themeId");
        name = json.optString("name");
        cover = json.optString("cover");
        intro = json.optString("intro");
        playCount = json.optLong("playCount");
    }
}
