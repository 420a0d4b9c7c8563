/*
 * Parses a like toggle result into the new liked flag and like count, which default to false and 0
 * when absent.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class RadioLikeModel extends BaseJsonModel {

    public boolean liked;
    public long likeCount;

    @Override
    public void parse(JSONObject json) throws Exception {
        liked = json.optBoolean("liked");
        likeCount = json.optLong("likeCount");
    }
}
