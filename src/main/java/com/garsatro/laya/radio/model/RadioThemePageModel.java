/*
 * Parses a theme's detail response into its summary fields, collect count, the viewer's collected
 * flag and the theme's program list. The scalar keys default to 0, false or an empty string when
 * absent.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;

import org.json.JSONObject;

public class RadioThemePageModel extends BaseJsonModel {

    public long themeId;
    public String name;
    public String cover;
    public String intro;
    public long playCount;
    public long collectCount;
    public boolean collected;
    public BaseList<RadioProgramModel> programList;

    @Override
    public void parse(JSONObject json) throws Exception {
        themeId = json.optLong("themeId");
        name = json.optString("name");
        cover = json.optString("cover");
        intro = json.optString("intro");
        playCount = json.optLong("playCount");
        collectCount = json.optLong("collectCount");
        collected = json.optBoolean("collected");
        // Elements become RadioProgramModel objects, the same type used for album and playlist
        // entries.
        programList = JsonL.getList(RadioProgramModel.class, json, "programList");
    }
}
