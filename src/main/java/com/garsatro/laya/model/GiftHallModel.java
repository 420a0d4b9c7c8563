/*
 * Holds one gift-wall entry: the gift's id, name, icon and gold value, how many were collected and
 * the topFromHead string, each read leniently from JSON so absent keys give 0 or an empty string.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class GiftHallModel extends BaseJsonModelS {

    public String topFromHead;
    public long giftId;
    public String giftName;
    public String giftIcon;
    public int collectCount;
    public int giftGold;

    @Override
    public void parse(JSONObject json) {
        topFromHead = json.optString("topFromHead");
        giftId = json.optLong("giftId");
        giftName = json.optString("giftName");
        giftIcon = json.optString("giftIcon");
        collectCount = json.optInt("collectCount");
        giftGold = json.optInt("giftGold");
    }
}
