/*
 * Parses the radio home page response into five lists: banners, category navigation entries,
 * recommended programs, live rooms and guessed programs.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.room.model.RoomModel;

import org.json.JSONObject;

public class RadioPageModel extends BasePageM {

    public BaseList<BannerModel> bannerList;
    public BaseList<BannerModel> catNavList;
    public BaseList<RadioProgramModel> recommendList;
    public BaseList<RoomModel> roomList;
    public BaseList<RadioProgramModel> guessList;

    @Override
    public boolean isEmpty() {
        // The page counts as empty only when all five lists are empty as judged by
        // AppHelper.isEmpty; a single non-empty list makes the page non-empty.
        return AppHelper.isEmpty(bannerList)
                && AppHelper.isEmpty(catNavList)
                && AppHelper.isEmpty(recommendList)
                && AppHelper.isEmpty(roomList)
                && AppHelper.isEmpty(guessList);
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        bannerList = JsonL.getList(BannerModel.class, json, "bannerList");
        catNavList = JsonL.getList(BannerModel.class, json, "catNavList");
        recommendList = JsonL.getList(RadioProgramModel.class, json, "recommendList");
        // Rooms are read from the JSON key liveList, not roomList.
        roomList = JsonL.getList(RoomModel.class, json, "liveList");
        guessList = JsonL.getList(RadioProgramModel.class, json, "guessList");
    }
}
