/*
 * Carries the end-of-live statistics parsed from JSON and derives the texts shown for them. Most
 * counts are kept as the strings received, while the experience values are ints. displayDuration
 * and displayTip each prefer a ready-made text and otherwise fall back to a computed or secondary
 * value. hasLevelProgress decides from the level fields whether there is any level progress to
 * show.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.S;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.common.util.TimeU;

import org.json.JSONObject;

/**
 * 直播结束信息
 */
public class RoomOverModel extends BaseJsonModel {

    public long tms;
    public long roomShowId;
    /**
     * 时长，单位秒
     */
    public String duration;
    /**
     * 展示时长
     */
    public String durationText;
    /**
     * 观众人数
     */
    public String countAudience;
    /**
     * 送礼观众
     */
    public String countGiftSender;
    /**
     * 分享数
     */
    public String countShare;
    /**
     * 互动数
     */
    public String countInteract;
    /**
     * 粉丝占比 百分比
     */
    public String fansRatio;
    /**
     * 新增粉丝数量
     */
    public String countFansNew;
    /**
     * 礼物金币数量
     */
    public String sumGiftGold;
    /**
     * 最大同时在线人数
     */
    public String maxOnline;
    /**
     * 主播升级经验值
     */
    public int exp;
    /**
     * 结束直播内容提示
     */
    public String content;
    /**
     * 直播总结
     */
    public String liveSummary;
    /**
     * 详情跳转地址
     */
    public String detailUrl;
    public String anchorLevelIcon;
    public int currentExp;
    public int currentMaxExp;

    /**
     * Turns the duration string into whole seconds and returns 0 for an empty or non-numeric
     * value, so formatting never sees an exception; for example " 3725 " is trimmed and gives
     * 3725, while "1h" gives 0.
     */
    private long parseDurationSecond(String duration) {
        if (S.isEmpty(duration)) {
            return 0;
        }
        try {
            return Long.parseLong(duration.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Uses durationText when it is present; otherwise it formats the seconds in duration, so a
     * missing or malformed duration is formatted as 0 seconds.
     */
    public String displayDuration() {
        if (S.isNotEmpty(durationText)) {
            return durationText;
        }
        return TimeU.formatHoursMinutesSeconds(parseDurationSecond(duration));
    }

    /**
     * Prefers liveSummary and falls back to content, which is an empty string rather than null
     * when its key was missing.
     */
    public String displayTip() {
        if (S.isNotEmpty(liveSummary)) {
            return liveSummary;
        }
        return content;
    }

    /**
     * True if any one of the three level signals is set; currentExp alone does not count, so
     * currentExp 50 with currentMaxExp 0, exp 0 and no icon gives false.
     */
    public boolean hasLevelProgress() {
        return currentMaxExp > 0 || exp > 0 || S.isNotEmpty(anchorLevelIcon);
    }

    @Override
    public void parse(JSONObject json) throws Exception {
        tms = json.optLong("tms");
        roomShowId = json.optLong("roomShowId");
        // duration is kept as text so that parseDurationSecond can handle values that are not
        // numbers.
        duration = json.optString("duration");
        durationText = json.optString("durationText");
        countAudience = json.optString("countAudience");
        fansRatio = json.optString("fansRatio");
        countFansNew = json.optString("countFansNew");
        maxOnline = json.optString("maxOnline");
        sumGiftGold = json.optString("sumGiftGold");
        countGiftSender = json.optString("countGiftSender");
        countShare = json.optString("countShare");
        countInteract = json.optString("countInteract");
        content = json.optString("content");
        liveSummary = json.optString("liveSummary");
        detailUrl = json.optString("detailUrl");
        exp = json.optInt("exp");
        anchorLevelIcon = json.optString("anchorLevelIcon");
        currentExp = json.optInt("currentExp");
        currentMaxExp = json.optInt("currentMaxExp");
    }
}
