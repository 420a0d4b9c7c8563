/*
 * Holds a room notice parsed from JSON: display levels, an optional tap target, an optional gift
 * with its sender and receiver, and a reward icon and text. parse never reads a content key, so
 * the constructor that takes content lets a caller set that text beforehand. Nested objects are
 * built only when their key holds a JSON object, so absent ones stay null.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

/**
 * 房间公告消息
 */
public class RoomNoticeModel extends BaseJsonModel {
    public String content;


    public RoomNoticeModel(String content) {
        this.content = content;
    }

    public RoomNoticeModel() {}


    public int showLevel;
    public int noticeLevel;
    /**
     * 点击跳转
     */
    public JumpModel router;

    public RoomGiftModel gift;

    public RoomUserModel fromUser;
    public RoomUserModel targetUser;

    /**
     * 是否是礼物公告
     *
     * @return true 礼物消息 false其他公告
     */
    public boolean isGiftNotice() {
        // A notice counts as a gift notice only when parse found both user objects; a gift object
        // on its own is not enough.
        return fromUser != null && targetUser != null;
    }


    /**
     * 奖励内容图标
     */
    public String rewardIcon;
    /**
     * 奖励内容文本
     */
    public String rewardDesc;


    @Override
    public void parse(JSONObject json) throws Exception {
        showLevel = json.optInt("showLevel");
        noticeLevel = json.optInt("noticeLevel");
        // The tap target comes from the tailJump key.
        JSONObject ro = json.optJSONObject("tailJump");
        if (ro != null) {
            router = (JumpModel) new JumpModel().read(ro);
        }
        JSONObject go = json.optJSONObject("gift");
        if (go != null) {
            gift = (RoomGiftModel) new RoomGiftModel().read(go);
        }
        JSONObject fe = json.optJSONObject("fromUser");
        if (fe != null) {
            fromUser = (RoomUserModel) new RoomUserModel().read(fe);
        }
        JSONObject tu = json.optJSONObject("targetUser");
        if (tu != null) {
            targetUser = (RoomUserModel) new RoomUserModel().read(tu);
        }
        // Missing reward keys give empty strings, not null, because optString is used.
        rewardIcon = json.optString("rewardIcon");
        rewardDesc = json.optString("rewardDesc");
    }
}
