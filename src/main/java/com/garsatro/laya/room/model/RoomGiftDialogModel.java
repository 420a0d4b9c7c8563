/*
 * Parses the gift dialog response into a list of gift panels, a list of entry banners and a list
 * of effect URLs. The whole response is handed to My.parseGold first.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.JsonU;
import com.garsatro.laya.my.My;

import java.util.List;

import org.json.JSONObject;

public class RoomGiftDialogModel extends BaseJsonModel {
    public BaseList<RoomGiftPanelModel> list;
    public BaseList<BannerModel> enterList;
    public List<String> effectUrlList;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {

        // Called with the whole response before any list is read.
        My.parseGold(jsonObject);
        list = (BaseList<RoomGiftPanelModel>) JsonL.getList(RoomGiftPanelModel.class, jsonObject, "list");
        enterList =  JsonL.getList(BannerModel.class, jsonObject, "enterList");
        effectUrlList = JsonU.getStringList(jsonObject, "effectUrlList");
    }
}
