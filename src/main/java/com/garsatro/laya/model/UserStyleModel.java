/*
 * Holds a user's decorative styles, parsed from one JSON object: card, head frame and widget,
 * entry effect with sound, colors and animation, chat bubble, ID skin and color, medals and
 * nameplates.
 */
package com.garsatro.laya.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModelS;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;

import java.util.List;

import org.json.JSONObject;

/** 用户相关样式 */
public class UserStyleModel extends BaseJsonModelS {

    /** 名片框 */
    public String cardUrl;
    public String cardFrame;
    /** 头像框 */
    public String headFrame;
    public String headWidget;
    /** 进房效果 */
    public String sound;
    public String comeUrl;
    public int comeNameColor;
    public int comeContentColor;
    public SvgaModel comeSvga;
    /** 气泡 */
    public String popUrl;
    /** ID皮肤 */
    public String suidSkin;
    public int suidColor;

    /** 勋章 */
    public String honorMedal;
    public List<String> medalList;
    /** 荣耀铭牌 */
    public List<String> honorList;

    @Override
    public void parse(JSONObject json) {
        cardUrl = json.optString("card");
        cardFrame = json.optString("cardFrame");
        headFrame = json.optString("frame");
        headWidget = json.optString("widget");
        sound = json.optString("sound");
        comeUrl = json.optString("comeUrl");
        comeNameColor = JsonU.getInt(json, "comeNameColor", 0);
        comeContentColor = JsonU.getInt(json, "comeContentColor", 0);

        JSONObject object = json.optJSONObject("comeSvga");
        if (object != null)
            try {
                // comeUrl, read just above, is passed as the preset URL, so SvgaModel keeps it
                // over the nested url. A parse error is logged and leaves comeSvga as it was,
                // while the remaining fields still load.
                comeSvga = new SvgaModel(comeUrl).parseResult(object);
            } catch (Exception e) {
                LogU.logException(e);
            }

        object = json.optJSONObject("bubble");
        // popUrl is taken from the nested bubble object and keeps its old value when bubble is
        // absent.
        if (object != null)
            popUrl = object.optString("popUrlAndroid3");

        suidSkin = json.optString("suidSkin");
        // A missing suidColor falls back to 0xFF000000, opaque black as an ARGB int, while the
        // come colors fall back to 0.
        suidColor = JsonU.getInt(json, "suidColor", 0xFF000000);

        honorMedal = JsonL.getString(json, "honorMedal");
        medalList = JsonU.getStringList(json, "medalList");

        honorList = JsonU.getStringList(json, "honorNameplateList");
    }
}
