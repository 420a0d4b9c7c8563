/*
 * Holds visitor, follow and fans counts with their increments. parse reads them from JSON and
 * toJson writes them back under the same keys, so a toJson result parses into equal values.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.LogU;

import org.json.JSONObject;

public class RelationModel extends BaseJsonModel {

    /**
     * visitorAdd and fansAdd map to the visitIncr and fansIncr keys.
     */
    public int visitorAdd, visitorCount;
    public int followCount;
    public int fansAdd, fansCount;

    @Override
    public void parse(JSONObject json) throws Exception {
        visitorAdd = json.optInt("visitIncr");
        visitorCount = json.optInt("visitCount");
        followCount = json.optInt("followCount");
        fansAdd = json.optInt("fansIncr");
        fansCount = json.optInt("fansCount");
    }

    /**
     * Returns null after logging if any put throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("fansCount", fansCount);
            json.put("fansIncr", fansAdd);
            json.put("followCount", followCount);
            json.put("visitCount", visitorCount);
            json.put("visitIncr", visitorAdd);
            return json;
        } catch (Exception e) {
            LogU.logException(e);
        }
        return null;
    }
}
