/*
 * Parses the coin page response: gold and coin balances are pushed into My, which posts change
 * events, and the arrays under bannerList and list become the two lists. isEmpty is true only when
 * both lists are empty.
 */
package com.garsatro.laya.model.page;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.model.ProductModel;
import com.garsatro.laya.my.My;

import org.json.JSONObject;

/**
 * 银币页数据模型，对应服务端页面接口返回。
 * 解析金币余额、银币余额、Banner列表和商品列表。
 */
public class CoinPageModel extends BasePageM {

    public BaseList<BannerModel> bannerList;
    public BaseList<ProductModel> productList;

    /**
     * 判断页面数据是否为空。
     * Banner和商品列表均为空时返回true。
     *
     * @return 数据为空返回true，否则返回false
     */
    @Override
    public boolean isEmpty() {
        // parse must run first, since both lists are dereferenced without a null check.
        return bannerList.isEmpty() && productList.isEmpty();
    }

    /**
     * 解析页面数据。
     * 依次解析金币余额、银币余额、Banner列表和商品列表。
     *
     * @param p json数据
     */
    @Override
    public void parse(JSONObject p) {
        My.parseGold(p);
        My.parseCoin(p);

        bannerList = JsonL.getList(BannerModel.class, p, "bannerList");
        productList = JsonL.getList(ProductModel.class, p, "list");
    }
}
