/*
 * Holds the status, paid amount and currency returned when an order is checked; isPaySuccess
 * reports whether the status is 2.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class OrderCheckModel extends BaseJsonModel {

    // 2成功
    public int orderStatus;
    public double price;
    public String currency;

    public boolean isPaySuccess() {
        return orderStatus == 2;
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        orderStatus = json.optInt("orderStatus");
        // A missing payMoney gives NaN.
        price = json.optDouble("payMoney");
        currency = json.optString("payCurrency");
    }
}
