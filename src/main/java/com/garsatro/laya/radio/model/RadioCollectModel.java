/*
 * Parses the result of a collect toggle into the new collected flag and collect count, which
 * default to false and 0 when absent.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class RadioCollectModel extends BaseJsonModel {

    public boolean collected;
    public long collectCount;

    @Override
    public void parse(JSONObject json) throws Exception {
        collected = json.optBoolean("collected");
        collectCount = json.optLong("collectCount");
    }
}
