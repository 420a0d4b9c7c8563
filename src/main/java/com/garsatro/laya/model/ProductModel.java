/*
 * Holds a purchasable product and its prices; getShowPrice picks which price string to show.
 */
package com.garsatro.laya.model;

import com.garsatro.common.S;
import com.garsatro.common.model.base.BaseModel;

import org.json.JSONObject;

public class ProductModel extends BaseModel {

    public String code;
    public long id;
    public String icon;
    public String name;
    public String desc;
    public String vipDesc;
    public String price;
    public String priceOld;

    public String priceLocal;
    public String priceLack;

    public int type;

    public String getShowPrice() {
        // Order of preference is priceLocal, then price, then priceOld, which may itself be empty;
        // for example, an empty priceLocal and a price of 4.99 returns 4.99.
        if (S.isNotEmpty(priceLocal)) return priceLocal;
        if (S.isNotEmpty(price)) return price;
        return priceOld;
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        // id, code and price are required and throw when missing; parse leaves priceLocal
        // untouched.
        id = json.getLong("id");
        code = json.getString("code");
        icon = json.optString("icon");
        name = json.optString("name");
        desc = json.optString("desc");
        vipDesc = json.optString("vipDesc");
        price = json.getString("price");
        priceOld = json.optString("originalPrice");
        priceLack = json.optString("priceLack");
    }
}
