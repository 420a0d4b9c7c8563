/*
 * Parses a room member: the inherited user info plus anchor level, seat position and state, mute
 * and chat-ban flags, and an optional fans club level. It also stores the incoming JSON as a
 * string through setDataStr.
 */
package com.garsatro.laya.room.model;

import com.garsatro.laya.model.FansClubLevelModel;
import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

/**
 * 房间成员用户对象，关联了用户基础信息
 */
public class RoomUserModel extends UserModel {

    public int levelAnchor;
    public String levelAnchorIcon;
    public int seatOrder;
    public int seatState;
    public long seatApplyId;
    /**
     * 麦位是否静音
     */
    public boolean isMute;
    /**
     * 是否禁用公屏消息
     */
    public boolean isChatBan;
    public boolean isBlack;
    public String sdkUid;
    public FansClubLevelModel fansClubLevelModel;

    @Override
    public void parse(JSONObject json) {
        getAllInfo(json);
        // tms is removed after getAllInfo has run and before the JSON is turned into a string, so
        // the stored text leaves it out; remove also changes the caller's JSONObject.
        json.remove("tms");
        setDataStr(json.toString());
        levelAnchor = json.optInt("levelAnchor");
        levelAnchorIcon = json.optString("levelAnchorIcon");
        // The seat fields come from the keys order, state and applyId.
        seatOrder = json.optInt("order");
        seatState = json.optInt("state");
        seatApplyId = json.optLong("applyId");
        isMute = json.optBoolean("mute");
        isChatBan = json.optBoolean("chatBan");

        isBlack = json.optBoolean("isBlack");
        // sdkUid is read from the qid key.
        sdkUid = json.optString("qid");
        JSONObject flo = json.optJSONObject("fansClubLevel");
        if (flo != null) {
            fansClubLevelModel = (FansClubLevelModel) new FansClubLevelModel().parseResult(flo);
        }
    }

}
