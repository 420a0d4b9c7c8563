/*
 * Carries one full-screen effect: its animation source and name-label layout, the sending and
 * receiving users, and a play count. parse fills these from JSON, and the effect type comes from
 * the constructor.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.JsonU;

import org.json.JSONObject;

public class RoomBigEffectModel extends BaseJsonModel {

    public String svgaUrl;
    public int scaleType;
    public String svgaHeadKey;
    public String svgaNameKey;
    public int svgaNameColor;
    public int svgaNameWidth;
    public int svgaNameHeight;
    public String screenIcon;
    public int mp4VideMode;
    public int screenDirection;
    public int playCount;

    public long fromUid;
    public String fromName;
    public String fromHead;

    public long targetUid;
    public String targetName;
    public String targetHead;

    public int type;
    public int curPlayCount;

    /**
     * type is set only here; parse never touches it, and curPlayCount is left for the caller to
     * advance.
     */
    public RoomBigEffectModel(int type) {
        this.type = type;
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        svgaUrl = json.optString("svgaUrl");
        scaleType = json.optInt("scaleType");
        svgaHeadKey = json.optString("svgaHeadKey");
        svgaNameKey = json.optString("svgaNameKey");
        // When the key is absent, JsonU.optColor falls back to the given default colour.
        svgaNameColor= JsonU.optColor(json,"svgaNameColor",0xff333333);
        svgaNameWidth = json.optInt("svgaNameWidth");
        svgaNameHeight = json.optInt("svgaNameHeight");
        screenIcon = json.optString("screenIcon");
        mp4VideMode = json.optInt("mp4VideMode");
        screenDirection = json.optInt("screenDirection");
        playCount = json.optInt("playCount");
        // A missing, zero or negative playCount is raised to 1, so an effect always plays at least
        // once; for example -2 becomes 1 and 3 stays 3.
        if (playCount <= 0) {
            playCount = 1;
        }

        fromUid = json.optLong("fromUid");
        fromName = json.optString("fromName");
        fromHead = json.optString("fromHead");

        targetUid = json.optLong("targetUid");
        targetName = json.optString("targetName");
        targetHead = json.optString("targetHead");

    }

}
