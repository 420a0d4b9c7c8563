/*
 * Holds the two room lists of a room search response; parse reads them from the list and hotList
 * keys of the response JSON.
 */
package com.garsatro.laya.page.search;

import com.garsatro.common.S;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.room.model.RoomModel;

import org.json.JSONObject;

public class SearchRoomM extends BasePageM {
    public BaseList<RoomModel> list;
    public BaseList<RoomModel> hotList;

    @Override
    public boolean isEmpty() {
        // True only when both lists are empty, so a response with hot rooms but no matches still
        // counts as data.
        return S.isEmpty(list) && S.isEmpty(hotList);
    }

    /**
     * 解析数据
     *
     * @param data 返回的数据
     */
    @Override
    public void parse(JSONObject data) throws Exception {
        list = JsonL.getList(RoomModel.class, data,"list");
        hotList = JsonL.getList(RoomModel.class, data,"hotList");
    }
}
