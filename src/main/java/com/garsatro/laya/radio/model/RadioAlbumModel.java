/*
 * Holds one album's summary as read from a JSON object: its identity, category, play count, anchor
 * details and newest program id, plus an embedded program list. Numeric keys that are absent read
 * as 0 and text keys as an empty string, because org.json's opt methods return those defaults
 * instead of throwing.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;

import org.json.JSONObject;

public class RadioAlbumModel extends BaseJsonModel {

    public long albumId;
    public String name;
    public String cover;
    public long categoryId;
    public String catName;
    public long playCount;
    public long anchorUid;
    public String anchorName;
    public String anchorHead;
    public long latestProgramId;
    public BaseList<RadioProgramModel> programList;

    @Override
    public void parse(JSONObject json) throws Exception {
        albumId = json.optLong("albumId");
        name = json.optString("name");
        cover = json.optString("cover");
        categoryId = json.optLong("categoryId");
        catName = json.optString("catName");
        playCount = json.optLong("playCount");
        anchorUid = json.optLong("anchorUid");
        anchorName = json.optString("anchorName");
        anchorHead = json.optString("anchorHead");
        latestProgramId = json.optLong("latestProgramId");
        // Each element of the programList array becomes a RadioProgramModel; how a missing key is
        // handled is decided by JsonL.getList.
        programList = JsonL.getList(RadioProgramModel.class, json, "programList");
    }
}
