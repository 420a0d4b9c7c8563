/*
 * Extends the base user with profile details: country, birthday, name colors, style, levels,
 * badges, follow state, official flags, room role and wealth. Parsing runs getAllInfo, which first
 * calls parseBase (the base fields, then status, country, birthday and name colors) and then
 * getInfo for the rest, so parse, the JSON constructor and subclasses all fill fields the same
 * way.
 */
package com.garsatro.laya.model;

import com.garsatro.common.S;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.util.ConsetllationU;
import com.garsatro.common.util.JsonU;

import java.util.List;

import org.json.JSONObject;

public class UserModel extends UserBaseModel {

    public int birthday;
    public CountryModel country = new CountryModel();
    public String status;
    public int nameColorDirection;
    public int[] nameColorList;
    public String note;
    public UserStyleModel style;
    public int idLevel;
    public List<String> iconList;
    public List<String> certTagIconList;
    public int levelUser;
    public int followStatus;
    public long relationTms;
    public boolean isOnline;
    public String officeTag;
    public boolean isOperational, isSuper;
    public int roomRole;
    public long wealthCount;
    public int fansCount;
    public String guildName;
    public String tag;

    public long roomId;

    public UserModel() { }

    /**
     * Only uid is set; every other field keeps its default, with country an empty CountryModel.
     */
    public UserModel(long uid) {
        this.uid = uid;
    }

    public UserModel(JSONObject json) {
        getAllInfo(json);
    }

    public void getAllInfo(JSONObject json) {
        parseBase(json);
        getInfo(json);
    }

    private void getInfo(JSONObject json) {
        note = json.optString("note");

        style = new UserStyleModel().parseResult(json.optJSONObject("userStyle"));

        idLevel = json.optInt("idLevel");
        iconList = JsonU.getStringList(json, "iconList");
        certTagIconList = JsonU.getStringList(json, "certTagIconList");

        levelUser = json.optInt("levelUser");

        followStatus = json.optInt("followStatus");
        relationTms = json.optLong("relationAt");

        isOnline = json.optBoolean("online");

        officeTag = json.optString("officeTag");
        isOperational = json.optBoolean("isOperational");
        isSuper = json.optBoolean("isSuper");
        roomRole = json.optInt("roomRole");
        wealthCount = JsonU.getLong(json, "wealthCount");
        fansCount = json.optInt("fansCount");
        guildName = json.optString("guildName");

        roomId = json.optLong("roomId");
    }

    @Override
    public void parse(JSONObject json) {
        getAllInfo(json);
    }

    @Override
    public void parseBase(JSONObject json) {
        super.parseBase(json);
        status = json.optString("status");
        country = new CountryModel().parseResult(json.optJSONObject("country"));
        birthday = json.optInt("birthday");

        nameColorDirection = json.optInt("nameColorDirection");
        // The color list is read only when the direction is positive; otherwise it is set to null
        // so colors from an earlier parse do not linger.
        if (nameColorDirection > 0)
            nameColorList = JsonU.getIntArray(json, "nameColorList");
        else
            nameColorList = null;
    }

    /** 按生日中的月、日取星座 */
    public String getStar() {
        // Takes month and day from the last four digits, so 19950823 gives 823, then month 8 and
        // day 23; 0 or a negative value returns an empty string.
        if (birthday > 0)
            return ConsetllationU.getConstellation(birthday % 10000 / 100, birthday % 100);
        return "";
    }

    public boolean isBirthdayEmpty() {
        return birthday == 0;
    }

    public boolean isCountryEmpty() {
        return S.isEmpty(country.code);
    }

    /**
     * Any followStatus of 1 or more counts as following.
     */
    public boolean isFollow() {
        return followStatus >= 1;
    }

    public boolean isOfficial() {
        return isOperational || isSuper;
    }

    public boolean isSystem() {
        // True for type 1 or for any uid under 10000.
        return type == 1 || uid < 10_000L;
    }
}
