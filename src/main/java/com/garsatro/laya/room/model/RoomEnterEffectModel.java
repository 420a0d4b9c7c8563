/*
 * Holds the animation source and name-label sizing for a room entry effect, read from JSON, with a
 * subset of the fields that RoomBigEffectModel reads.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class RoomEnterEffectModel extends BaseJsonModel {

    public String svgaUrl;
    public int scaleType;
    public String svgaNameKey;
    public int svgaNameWidth;
    public int svgaNameHeight;
    public int mp4VideMode;

    @Override
    public void parse(JSONObject json) throws Exception {
        // Missing keys give empty strings and zeros rather than failing the parse.
        svgaUrl = json.optString("svgaUrl");
        scaleType = json.optInt("scaleType");
        svgaNameKey = json.optString("svgaNameKey");
        svgaNameWidth = json.optInt("svgaNameWidth");
        svgaNameHeight = json.optInt("svgaNameHeight");
        mp4VideMode = json.optInt("mp4VideMode");
    }

}
