/*
 * Parses the home page response into banner and room lists, a category id and the category array
 * kept as text; no balances are touched. isEmpty is true only when both lists are empty and needs
 * parse to have run first.
 */
package com.garsatro.laya.model.page;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.room.model.RoomModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页数据模型，对应服务端首页接口返回。 解析房间列表、Banner列表、分类ID和分类列表，供首页展示使用。
 */
public class HomePageModel extends BasePageM {

    public int categoryId;
    public BaseList<BannerModel> bannerList;
    public BaseList<RoomModel> roomList;

    public String typeListStr;

    /**
     * 判断页面数据是否为空。
     * 房间列表和Banner列表均为空时返回true。
     *
     * @return 数据为空返回true，否则返回false
     */
    @Override
    public boolean isEmpty() {
        return bannerList.isEmpty() &&
                roomList.isEmpty();
    }

    /**
     * 解析页面数据。
     * 从响应JSON中提取Banner列表、房间列表、分类ID和分类列表。
     *
     * @param pageData json数据
     */
    @Override
    public void parse(JSONObject pageData) {
        bannerList = JsonL.getList(BannerModel.class, pageData, "bannerList");
        roomList = JsonL.getList(RoomModel.class, pageData, "list");
        // optInt yields 0 when categoryId is missing.
        categoryId = pageData.optInt("categoryId");

        // Reset on every parse, so a missing or empty categoryList leaves an empty string rather
        // than the previous value; a non-empty array is kept as its JSON text.
        typeListStr = "";
        JSONArray categoryList = pageData.optJSONArray("categoryList");
        if (categoryList != null && categoryList.length() > 0) {
            typeListStr = categoryList.toString();
        }
    }

}
