/*
 * Parses the gold purchase page: the gold balance goes to My, while banners, products and payment
 * types are read from bannerList, list and typeList. isEmpty checks banners and products only.
 */
package com.garsatro.laya.model.page;

import com.garsatro.common.S;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.model.PayModel;
import com.garsatro.laya.model.ProductModel;
import com.garsatro.laya.my.My;

import org.json.JSONObject;

/**
 * 金币购买页数据模型，对应服务端页面接口返回。
 * 解析金币余额、Banner列表、商品列表和支付方式列表。
 */
public class GoldPageModel extends BasePageM {

    public BaseList<BannerModel> bannerList;
    public BaseList<ProductModel> productList;
    public BaseList<PayModel> typeList;

    /**
     * 判断页面数据是否为空。
     * Banner列表和商品列表至少有一个非空即返回false。
     *
     * @return 数据为空返回true，否则返回false
     */
    @Override
    public boolean isEmpty() {
        // typeList is not counted, so a response holding only payment types still reports empty.
        return !S.isNotEmpty(bannerList) &&
                !S.isNotEmpty(productList);
    }

    /**
     * 解析页面数据。
     * 依次解析金币余额、Banner列表、商品列表和支付方式列表。
     *
     * @param pageData json数据
     */
    @Override
    public void parse(JSONObject pageData) {
        // Only gold is applied here; the coin balance in My is left untouched by this page.
        My.parseGold(pageData);

        bannerList = JsonL.getList(BannerModel.class, pageData, "bannerList");
        productList = JsonL.getList(ProductModel.class, pageData, "list");
        typeList = JsonL.getList(PayModel.class, pageData, "typeList");
    }

}
