/*
 * One gift panel: an id and a name plus its gifts, which are read from the itemList key as
 * RoomGiftModel entries.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;

import org.json.JSONObject;

public class RoomGiftPanelModel extends BaseJsonModel {

    public int id;

    public String name;

    public BaseList<RoomGiftModel> list;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

        // getInt and getString throw when id or name is missing, so a panel without them fails to
        // parse.
        id = jsonObject.getInt("id");
        name = jsonObject.getString("name");
        list = (BaseList<RoomGiftModel>) JsonL.getList(RoomGiftModel.class, jsonObject, "itemList");
    }

}
