/*
 * Holds one radio program as parsed from JSON. It carries anchor and album identity, the program's
 * own id, name, cover, intro and audio URL, its length and sort position, its counters, and the
 * viewer's liked and follow state. The album, theme, home page and playlist lists in this package
 * all use it as their element type.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class RadioProgramModel extends BaseJsonModelS {

    public long anchorUid;
    public String anchorName;
    public String anchorHead;
    public long albumId;
    public String albumName;
    public long programId;
    public String name;
    public String cover;
    public String intro;
    public String audioUrl;
    public int duration;
    public int sortNo;
    public String tagIcon;
    public long playCount;
    public long likeCount;
    /**
     * RadioProgramPageModel.applyLike overwrites liked and likeCount in place after a like toggle.
     */
    public boolean liked;
    public int followStatus;
    public long commentCount;
    public long publishTime;

    @Override
    public void parse(JSONObject json) throws Exception {
        anchorUid = json.optLong("anchorUid");
        anchorName = json.optString("anchorName");
        anchorHead = json.optString("anchorHead");
        albumId = json.optLong("albumId");
        albumName = json.optString("albumName");
        programId = json.optLong("programId");
        name = json.optString("name");
        cover = json.optString("cover");
        intro = json.optString("intro");
        audioUrl = json.optString("audioUrl");
        duration = json.optInt("duration");
        sortNo = json.optInt("sortNo");
        tagIcon = json.optString("tagIcon");
        playCount = json.optLong("playCount");
        likeCount = json.optLong("likeCount");
        liked = json.optBoolean("liked");
        followStatus = json.optInt("followStatus");
        commentCount = json.optLong("commentCount");
        publishTime = json.optLong("publishTime");
    }
}
