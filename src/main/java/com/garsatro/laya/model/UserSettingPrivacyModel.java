/*
 * Holds the user's livePush privacy setting, which reads as false when its JSON key is missing.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class UserSettingPrivacyModel extends BaseJsonModel {

    /** 隐私 */
    public boolean livePush;

    @Override
    public void parse(JSONObject json) throws Exception {
        livePush = json.optBoolean("livePush");
    }
}
