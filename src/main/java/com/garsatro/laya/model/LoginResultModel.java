/*
 * Holds the result of a login: session tokens, an optional signing key, the user and whether
 * initial setup is needed, plus the login type the caller passed in.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class LoginResultModel extends BaseJsonModelS {

    public String token;
    public String refreshToken;
    public String imToken;
    public String signKey;
    public UserModel user;
    public boolean isNeedInit;

    public int loginType;

    /**
     * loginType comes only from this constructor; parse never touches it.
     */
    public LoginResultModel(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        isNeedInit = json.optBoolean("isNeedInit");
        // token, refreshToken, imToken and userInfo are required and throw when missing, while
        // isNeedInit and signKey fall back to defaults.
        token = json.getString("token");
        refreshToken = json.getString("refreshToken");
        imToken = json.getString("imToken");
        signKey = json.optString("signKey");
        user = new UserModel(json.getJSONObject("userInfo"));
    }
}
