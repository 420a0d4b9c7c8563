/*
 * Parses one room prop entry: its image, background and text colours, end time and jump target.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.FormatU;

import org.json.JSONObject;

public class RoomPropModel extends BaseJsonModel {

    public String image;
    public int bgColor;
    public int textColor;
    public long endTms;
    public JumpModel jump;

    @Override
    public void parse(JSONObject json) throws Exception {
        image = json.optString("image");
        // The background colour falls back to Integer.MIN_VALUE and the text colour to -1, so code
        // that checks for an unparsed colour must compare against the matching fallback.
        bgColor = FormatU.parseColor(json.optString("bgColor"), Integer.MIN_VALUE);
        textColor = FormatU.parseColor(json.optString("textColor"), -1);
        endTms = json.optLong("endTms");
        jump = JsonL.getJumpModel(json, "jump");
    }
}
