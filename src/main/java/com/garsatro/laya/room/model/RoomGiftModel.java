package com.garsatro.laya.room.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseJsonModelS;
import com.garsatro.common.util.JsonU;

import java.util.List;

import org.json.JSONObject;

public class RoomGiftModel extends BaseJsonModelS {
    // -- basic information of gift
    public int type; // type
    public long id; // id
    public long code; // code
    /**
     * Gift picture
     */
    public String icon;
    /**
     * Gift name
     */
    public String name;
    /**
     * Original price
     */
    public int priceOriginal;
    /**
     * present price
     */
    public int price;
    /**
     * Whether it's a newly added product or not.
     */
    public boolean isNew;
    /**
     * Tag list
     */
    public List<String> tagList;
    /**
     * Commodity Introduction
     */
    public String intro;
    /**
     * The list of values contained in the bubble
     */
    public List<Integer> numList;
    /**
     * Quantity
     */
    public int count;
    /**
     * Receiver type
     */
    public int receiverType;
    /**
     * Expires
     */
    public long expireTms;
    /**
     * Detail banner
     */
    public BannerModel detail;
    /**
     * Action type
     */
    public int actionType;
    /**
     * Receive effect
     */
    public String receiveEffect;
    /**
     * Unlock the timestamp
     */
    public long endTms;
    /**
     * Locked text
     */
    public String lock;
    /**
     * Required VIP
     */
    public int needVipLevel;
    /**
     * Play the effect of gift ID
     */
    public int sendEffectId;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

        type = jsonObject.optInt("type");
        id = JsonU.getLong(jsonObject, "id");
        code = JsonU.getLong(jsonObject, "code");
        icon = jsonObject.optString("icon");
        name = JsonL.getString(jsonObject, "name");
        priceOriginal = jsonObject.optInt("priceOriginal");
        price = jsonObject.optInt("price");
        isNew = jsonObject.optBoolean("isNew");
        tagList = JsonU.getStringList(jsonObject, "tagList");
        intro = jsonObject.optString("intro");
        if (AppHelper.isNotEmpty(intro)){
            // U+200E left-to-right marks are removed from the intro text before it is stored.
            intro=intro.replace("\u200e","");
        }
        numList = JsonU.getIntList(jsonObject, "numList");
        count = jsonObject.optInt("count");
        receiverType = jsonObject.optInt("receiverType");
        // This is filled from the key "expire", not "expireTms".
        expireTms = jsonObject.optLong("expire");
        // If the key is absent, detail is not set. If the key is present but is not an object,
        // getJSONObject throws.
        if (jsonObject.has("detail")) {
            detail = (BannerModel) new BannerModel().read(jsonObject.getJSONObject("detail"));
        }
        actionType = jsonObject.optInt("actionType");
        receiveEffect = jsonObject.optString("receiveEffect");
        endTms = jsonObject.optLong("endTms");
        lock = jsonObject.optString("lock");
        needVipLevel = jsonObject.optInt("needVipLevel");
        sendEffectId = jsonObject.optInt("sendEffectId");
    }
}
