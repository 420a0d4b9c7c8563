/*
 * Holds what the server returns when an order is created: order number, tip text, pay URL, pay
 * info, item code and pay type, all read leniently so absent keys give empty strings or 0.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class OrderCreateModel extends BaseJsonModel {

    public String order;
    public String tip;
    public String payUrl;
    public String payInfo;
    public String itemCode;
    public int payType;

    @Override
    public void parse(JSONObject json) throws Exception {
        order = json.optString("orderNo");
        tip = json.optString("tip");
        payUrl = json.optString("payUrl");
        payInfo = json.optString("payInfo");
        itemCode = json.optString("itemCode");
        payType = json.optInt("payType");
    }
}
