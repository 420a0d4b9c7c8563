/*
 * Reads an album's detail response from JSON into public fields. These cover the descriptive text,
 * the counters for programs, collects, plays and shares, the viewer's collected flag, the anchor
 * and follow state, and the album's program list. Every key is read with org.json's opt methods,
 * so a missing key leaves 0, false or an empty string instead of throwing.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.model.base.BaseList;

import org.json.JSONObject;

/**
 * 专辑详情（含节目列表）
 */
public class RadioAlbumPageModel extends BaseJsonModel {

    public long albumId;
    public String name;
    public String cover;
    public String intro;
    public long categoryId;
    public String tagIcon;
    public int programCount;
    public long collectCount;
    public long playCount;
    public long shareCount;
    /**
     * A missing key yields false, which reads the same as not collected.
     */
    public boolean collected;
    public long anchorUid;
    public String anchorName;
    public String anchorHead;
    public int followStatus;
    public BaseList<RadioProgramModel> programList;

    @Override
    public void parse(JSONObject json) throws Exception {
        albumId = json.optLong("albumId");
        name = json.optString("name");
        cover = json.optString("cover");
        intro = json.optString("intro");
        categoryId = json.optLong("categoryId");
        tagIcon = json.optString("tagIcon");
        // The server supplies this count; it is not derived from the size of programList, and the
        // two can differ.
        programCount = json.optInt("programCount");
        collectCount = json.optLong("collectCount");
        playCount = json.optLong("playCount");
        shareCount = json.optLong("shareCount");
        collected = json.optBoolean("collected");
        anchorUid = json.optLong("anchorUid");
        anchorName = json.optString("anchorName");
        anchorHead = json.optString("anchorHead");
        followStatus = json.optInt("followStatus");
        programList = JsonL.getList(RadioProgramModel.class, json, "programList");
    }
}
