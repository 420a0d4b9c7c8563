/*
 * Describes a navigation target parsed from JSON and hands itself to ModuleL.jump to carry it out.
 * Like BannerModel it unwraps a "jump" key when present. The source fields are not touched by
 * parse and are filled only through setSource.
 */
package com.garsatro.common.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModelS;
import com.garsatro.common.module.ModuleL;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.JsonU;

import java.util.List;

import org.json.JSONObject;

public class JumpModel extends BaseJsonModelS {
    public int type;
    public String url;
    public long id;
    public long subId;
    public long uid;
    public long roomId;
    public String code;
    public boolean isFullScreen;
    public String name;
    public double aspectRatio;
    public int tab;
    public String extra;
    public int color;

    public long sourceUid;
    public int sourceType;

    public List<String> urlList;

    public void jump() {
        ModuleL.jump(this);
    }

    @Override
    public void parse(JSONObject json) {
        // A null json leaves all fields as they were.
        if (json == null) {
            return;
        }
        if (json.has("jump")) {
            json = json.optJSONObject("jump");
            if (json == null) {
                return;
            }
        }
        type = json.optInt("type");
        // optString gives "" and optLong or optInt give 0 for absent keys, so missing values never
        // leave nulls in these fields.
        url = json.optString("url");
        urlList = JsonU.getStringList(json, "urlList");
        id = json.optLong("id");
        subId = json.optLong("subId");
        tab = json.optInt("tab");
        uid = json.optLong("uid");
        roomId = json.optLong("roomId");
        code = json.optString("code");
        isFullScreen = json.optBoolean("isFullScreen");
        name = JsonL.getString(json, "name");
        // optDouble yields NaN when the key is absent, so callers cannot treat 0 as "not given".
        aspectRatio = json.optDouble("aspectRatio");
        extra = JsonL.getString(json, "extra");

        // The colour is parsed only for type 16, with Integer.MIN_VALUE passed to
        // FormatU.parseColor as the fallback. For other types, color keeps its earlier value,
        // which is 0 on a new object.
        if (type == 16) {
            color = FormatU.parseColor(json.optString("color"), Integer.MIN_VALUE);
        }
    }

    public void setSource(int type, long uid) {
        sourceType = type;
        sourceUid = uid;
    }
}
