/*
 * Holds visitor, friend, follow and fans counts with increments for visitors, friends and fans,
 * read from JSON and written back by toJson under the same keys parse reads.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.LogU;

import org.json.JSONObject;

public class UserRelationModel extends BaseJsonModel {

    /**
     * Each Add field maps to an Incr key; for example, friendAdd maps to friendIncr.
     */
    public int visitorAdd, visitorCount;
    public int friendAdd, friendCount;
    public int followCount;
    public int fansAdd, fansCount;

    @Override
    public void parse(JSONObject json) {
        visitorAdd = json.optInt("visitIncr");
        visitorCount = json.optInt("visitCount");
        friendAdd = json.optInt("friendIncr");
        friendCount = json.optInt("friendCount");
        followCount = json.optInt("followCount");
        fansAdd = json.optInt("fansIncr");
        fansCount = json.optInt("fansCount");
    }

    /**
     * Returns null after logging if any put throws; otherwise every count is written, zeros
     * included.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("fansCount", fansCount);
            json.put("fansIncr", fansAdd);
            json.put("followCount", followCount);
            json.put("friendCount", friendCount);
            json.put("friendIncr", friendAdd);
            json.put("visitCount", visitorCount);
            json.put("visitIncr", visitorAdd);
            return json;
        } catch (Exception e) {
            LogU.logException(e);
        }
        return null;
    }
}
