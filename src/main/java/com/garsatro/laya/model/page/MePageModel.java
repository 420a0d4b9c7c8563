/*
 * Parses the profile page: applies gold and coin to My, builds a UserModel from userInfo and saves
 * it through My.saveUserInfo, reads relation counts from relationAmount, and copies three red-dot
 * flags and two URLs.
 */
package com.garsatro.laya.model.page;

import com.garsatro.common.model.base.BasePageM;
import com.garsatro.laya.model.RelationModel;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

import org.json.JSONObject;

/** 「我的」页面数据模型，对应服务端页面接口返回。 解析余额、用户信息、关系数量、红点状态和H5入口地址。 */
public class MePageModel extends BasePageM {

    public UserModel user;
    public boolean bagRedPoint;
    public boolean levelRedPoint;
    public boolean medalRedPoint;
    public String guildUrl;
    public String rechargeAgentUrl;

    public RelationModel relation;

    /**
     * 判断页面数据是否为空。
     * 始终返回false。
     *
     * @return 恒为false
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * 解析页面数据。
     * 依次解析金币和银币余额、用户信息、关系数量、红点状态和H5入口地址。
     *
     * @param pageData json数据
     * @throws Exception json解析失败时抛出异常
     */
    @Override
    public void parse(JSONObject pageData) throws Exception {
        My.parseGold(pageData);
        My.parseCoin(pageData);

        // getJSONObject throws when userInfo or relationAmount is missing; the balances set above
        // stay applied while later fields keep their old values.
        JSONObject userInfo = pageData.getJSONObject("userInfo");
        user = (UserModel) new UserModel().read(userInfo);
        My.saveUserInfo(user);

        relation = (RelationModel) new RelationModel().parseResult(pageData.getJSONObject("relationAmount"));

        // optBoolean and optString fall back to false and an empty string for missing keys.
        bagRedPoint = pageData.optBoolean("thingsRedDot");
        levelRedPoint = pageData.optBoolean("levelRedDot");
        medalRedPoint = pageData.optBoolean("medalRedDot");
        guildUrl = pageData.optString("guildUrl");
        rechargeAgentUrl = pageData.optString("rechargeAgentUrl");
    }

}
