/*
 * Parses the full room-entry response into the base room fields plus live-session data. That data
 * covers stream info, share texts, chat history, role, fan club summary, seat lists, rank score,
 * props and a room connection. The base fields, the style and the chat room id come from the
 * nested roomInfo object; the rest come from the top level. Unlike the base class, this parse
 * throws if roomInfo, sdk, roomChatId or roomRole is missing.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.JsonU;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.sdk.LiveSdkModel;

import java.util.List;

import org.json.JSONObject;

public class RoomModeModel extends RoomModel {

    public BaseList<RoomPropModel> propList;
    public BaseList<RoomMsg> msgList;

    public long liveStartTime;
    public int followStatus;
    public RoomStyleModel roomStyle;
    public String roomShareUrl;
    public String roomShareTitle;
    public String roomShareContent;
    public String chatRoomId;
    public JumpModel jumpModel;
    public String toast;
    /**
     * Current live stream information
     */
    public LiveSdkModel sdk;

    //Live broadcast room

    /**
     * Role of the user in the room
     */
    public int roomRole;
    public boolean isRoomSuperAdmin;
    public int roomOnlineUserCount;
    public int roomFollowStatus;
    public int fansClubCount;
    public List<String> fansClubHeadList;
    public int score;
	public int seatType;

    // seat
    public BaseList<RoomUserModel> seatList;
    public BaseList<RoomUserModel> seatApplyList;

    public boolean isSendGiftSelf;
    public boolean roomEffectBan;

    // room connection data
    public RoomChatPkModel roomConnect;

    /**
     * The first seat entry is taken as the host; null is returned when the seat list is empty.
     */
    public RoomUserModel getHostFromSeatList() {
        if (AppHelper.isNotEmpty(seatList)) {
            return seatList.get(0);
        }
        return null;
    }

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        // RoomModel.parse receives the inner object, so it reads that object directly unless the
        // object has its own roomInfo key.
        JSONObject roomObject = jsonObject.getJSONObject("roomInfo");
        super.parse(roomObject);
        // sdk is required, because getJSONObject throws when it is absent.
        sdk = (LiveSdkModel) new LiveSdkModel().parseResult(jsonObject.getJSONObject("sdk"));
        liveStartTime = jsonObject.optLong("liveStartTime");
        roomStyle = (RoomStyleModel) new RoomStyleModel().parseResult(roomObject.optJSONObject("roomStyle"));
        roomShareUrl = jsonObject.optString("roomShareUrl");
        roomShareTitle = jsonObject.optString("roomShareTitle");
        roomShareContent = jsonObject.optString("roomShareContent");
        // The chat room id comes from roomInfo, not the top level, and getString throws if it is
        // missing.
        chatRoomId = roomObject.getString("roomChatId");
        roomOnlineUserCount = jsonObject.optInt("roomOnlineCount");
        // RoomMsg.parseList is passed true; optJSONArray hands it null when chatHistoryList is
        // absent.
        msgList = RoomMsg.parseList(true, jsonObject.optJSONArray("chatHistoryList"));
        roomFollowStatus = jsonObject.optInt("roomFollowStatus");
        // roomRole is required, unlike the optional fields around it.
        roomRole = jsonObject.getInt("roomRole");
        isRoomSuperAdmin = jsonObject.optBoolean("isRoomSuperAdmin");
        fansClubCount = jsonObject.optInt("fansClubCount");
        fansClubHeadList = JsonU.getStringList(jsonObject, "fansClubHeadList");
        seatType = jsonObject.optInt("roomChairType");
        // score is set only when a rank object is present, and that object's score key is then
        // required. Otherwise score keeps its current value.
        JSONObject rankObject = jsonObject.optJSONObject("rank");
        if (rankObject != null) {
            score = rankObject.getInt("score");
        }

        followStatus = jsonObject.optInt("followStatus");
        seatList = JsonL.getList(RoomUserModel.class, jsonObject, "roomChairList");
        seatApplyList = JsonL.getList(RoomUserModel.class, jsonObject, "roomChairApplyList");
        toast = jsonObject.optString("toast");
        roomEffectBan = jsonObject.optBoolean("roomEffectBan");
        isSendGiftSelf = jsonObject.optBoolean("sendGiftSelf");
        JSONObject roomConnectObject = jsonObject.optJSONObject("roomConnect");
        if (roomConnectObject != null) {
            roomConnect = (RoomChatPkModel) new RoomChatPkModel().parseResult(roomConnectObject);
            // The connection model takes this model's data timestamp from dataTms().
            roomConnect.setDataTms(dataTms());
        }
        propList = JsonL.getList(RoomPropModel.class, jsonObject, "propList");
    }

}
