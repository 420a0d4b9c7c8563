/*
 * Describes an SVGA animation and the slots where a head image, name and content are placed, each
 * with a key and size, plus the user id, name, head URL and name color to show. A URL set through
 * the constructor wins over the one in JSON, which lets a caller supply the URL from elsewhere
 * before parse runs.
 */
package com.garsatro.laya.model;

import androidx.annotation.NonNull;

import com.garsatro.common.S;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.JsonU;

import org.json.JSONObject;

public class SvgaModel extends BaseJsonModel {

    public String url;
    public int svgaWidth;
    public int svgaHeight;
    public String headKey;
    public int headWidth;
    public int headHeight;
    public String nameKey;
    public int nameWidth;
    public int nameHeight;
    public String contentKey;
    public int contentWidth;
    public int contentHeight;

    public long uid;
    public String name;
    public String headUrl;
    public int nameColor;

    public SvgaModel() { }

    public SvgaModel(String url) {
        this.url = url;
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        // Reads url only when none was preset; getString then throws if the key is missing, so
        // parse fails without a URL from either source.
        if (S.isEmpty(url)) url = json.getString("url");
        svgaWidth = json.optInt("svgaWidth");
        svgaHeight = json.optInt("svgaHeight");
        headKey = json.optString("headKey");
        headWidth = json.optInt("headWidth");
        headHeight = json.optInt("headHeight");
        nameKey = json.optString("nameKey");
        nameWidth = json.optInt("nameWidth");
        nameHeight = json.optInt("nameHeight");
        contentKey = json.optString("contentKey");
        contentWidth = json.optInt("contentWidth");
        contentHeight = json.optInt("contentHeight");
        uid = json.optLong("uid");
        name = json.optString("name");
        headUrl = json.optString("headUrl");
        // 0 is the fallback when nameColor is absent.
        nameColor = JsonU.getInt(json, "nameColor", 0);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the animation and slot fields only; uid, name, headUrl and nameColor are left out.
        return "SvgaModel{" +
                "url='" + url + '\'' +
                ", svgaWidth=" + svgaWidth +
                ", svgaHeight=" + svgaHeight +
                ", headKey='" + headKey + '\'' +
                ", headWidth=" + headWidth +
                ", headHeight=" + headHeight +
                ", nameKey='" + nameKey + '\'' +
                ", nameWidth=" + nameWidth +
                ", nameHeight=" + nameHeight +
                ", contentKey='" + contentKey + '\'' +
                ", contentWidth=" + contentWidth +
                ", contentHeight=" + contentHeight +
                '}';
    }
}
