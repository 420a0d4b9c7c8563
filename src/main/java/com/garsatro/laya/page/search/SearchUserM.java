/*
 * Holds the matched and recommended user lists of a user search response; parse reads them from
 * the list and hotList keys.
 */
package com.garsatro.laya.page.search;

import com.garsatro.common.S;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

public class SearchUserM extends BasePageM {
    public BaseList<UserModel> list;
    public BaseList<UserModel> hotList;

    @Override
    public boolean isEmpty() {
        // True only when both lists are empty, so hot users alone still count as data.
        return S.isEmpty(list) && S.isEmpty(hotList);
    }

    /**
     * 解析数据
     *
     * @param data 返回的数据
     */
    @Override
    public void parse(JSONObject data) throws Exception {
        list = JsonL.getList(UserModel.class, data,"list");
        hotList = JsonL.getList(UserModel.class, data,"hotList");
    }
}
