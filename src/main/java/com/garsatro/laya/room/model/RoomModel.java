/*
 * Holds the basic room fields and parses them from JSON. parse accepts either the room object
 * itself or a wrapper that holds it under roomInfo. copy moves a fixed subset of fields from
 * another model. getShowId and isSid choose between the display number and the internal id.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.base.BaseJsonModel;
import com.garsatro.laya.model.TagModel;

import org.json.JSONObject;

/**
 * Room model
 * isBuild create room
 * isLive is it possible to live or not
 */
public class RoomModel extends BaseJsonModel {
    public int mode;
    public long id;
    /**
     * Room number shown to users
     */
    public long showId;
    public long ownerUid;
    public String cover;
    public String frame;
    public String mark;
    public String name;
    public int level;
    public int openStatus;
    public int heat;
    public int seatPermission;
    public TagModel tag;
    /**
     * Announcement
     */
    public String notice;
    public String gameIcon;

    public boolean isBuild;
    public boolean isLive;
    public String levelIcon;
    public String ownerName;
    public String ownerHead;

    public boolean isBan;
    public String banDes;

    /**
     * Only these fields are copied. The ids, mode, frame, mark, owner name and head, ban, build
     * and live flags stay unchanged. tag is shared by reference.
     */
    public void copy(RoomModel model) {
        ownerUid = model.ownerUid;
        cover = model.cover;
        name = model.name;
        notice = model.notice;
        tag = model.tag;
        level = model.level;
        levelIcon = model.levelIcon;
        openStatus = model.openStatus;
        heat = model.heat;
        seatPermission = model.seatPermission;
    }

    /**
     * The display number wins when it is positive: showId 0 with id 1234 returns 1234.
     */
    public long getShowId() {
        if (showId > 0) {
            return showId;
        }
        return id;
    }

    /**
     * True only when both numbers are positive and differ. showId 888 with id 1234 is true; showId
     * 0, or two equal values, is false.
     */
    public boolean isSid() {
        return showId > 0 && id > 0 && showId != id;
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        // A null object leaves every field unchanged.
        if (jsonObject == null) {
            return;
        }
        // Unwraps roomInfo when present, so callers can pass either the response or the room
        // object.
        JSONObject roomObject = jsonObject.optJSONObject("roomInfo");
        if (roomObject != null) {
            jsonObject = roomObject;
        }
        mode = jsonObject.optInt("roomMode");
        id = jsonObject.optLong("roomId");
        showId = jsonObject.optLong("roomNo");
        ownerUid = jsonObject.optLong("roomOwnerUid");
        ownerHead = jsonObject.optString("roomOwnerHead");
        ownerName = jsonObject.optString("roomOwnerName");
        name = jsonObject.optString("roomName");
        notice = JsonL.getString(jsonObject, "roomNotice");
        cover = jsonObject.optString("roomCover");
        frame = jsonObject.optString("roomFrame");
        mark = jsonObject.optString("roomMark");
        tag = (TagModel) new TagModel().parseResult(jsonObject.optJSONObject("roomTag"));
        level = jsonObject.optInt("roomLevel");
        levelIcon = jsonObject.optString("roomLevelIcon");
        openStatus = jsonObject.optInt("roomOpenStatus");
        seatPermission = jsonObject.optInt("roomChairMode");
        isBuild = jsonObject.optBoolean("isRoomBuild");
        isBan = jsonObject.optBoolean("isRoomBan");
        banDes = jsonObject.optString("roomBanDesc");
        isLive = jsonObject.optBoolean("isLive");
        // heat is read from roomScore, as seatPermission is read from roomChairMode above.
        heat = jsonObject.optInt("roomScore");
        gameIcon = jsonObject.optString("gameIcon");
    }
}
