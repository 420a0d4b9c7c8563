/*
 * Turns room message JSON into RoomMsg objects, one flat holder whose filled fields depend on the
 * integer type. parseList walks an array and calls parseMsg for each item. parseMsg drops messages
 * by history, room and target, reads the common fields, and then fills type-specific fields in a
 * switch. Any exception inside parseMsg is logged and gives null, so a caller gets null both for a
 * filtered message and for a malformed one. isChatMessage tells whether a type falls in the chat
 * group.
 */
package com.garsatro.laya.room.msg;

import com.garsatro.common.logic.JsonL;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.model.SvgaModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.model.RoomBigEffectModel;
import com.garsatro.laya.room.model.RoomChatPkInviteModel;
import com.garsatro.laya.room.model.RoomChatPkModel;
import com.garsatro.laya.room.model.RoomEnterEffectModel;
import com.garsatro.laya.room.model.RoomExpressionModel;
import com.garsatro.laya.room.model.RoomGiftModel;
import com.garsatro.laya.room.model.RoomModel;
import com.garsatro.laya.room.model.RoomNoticeModel;
import com.garsatro.laya.room.model.RoomOverModel;
import com.garsatro.laya.room.model.RoomPropModel;
import com.garsatro.laya.room.model.RoomStyleModel;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房间消息对象
 */
public class RoomMsg {

    /**
     * The message kind; it selects which of the fields below parseMsg fills, and fields outside
     * that case keep their Java defaults.
     */
    public int type;
    /**
     * 本条数据原始数据
     */
    public String rawJson;

    public long msgId;
    public long tms;
    public long fromUid;
    public long recallId;
    public String content;
    /**
     * Both content colours are read with 0 as their default.
     */
    public int contentColor;
    public int contentColor2;
    /**
     * 礼物对应的连送数量，在线人数等
     */
    public int count;
    /**
     * 进场消息
     */
    public int sourceType;
    public String comeContent;
    /**
     * 点击跳转对象
     */
    public JumpModel jump;
    public RoomUserModel fromUser;
    public RoomUserModel targetUser;
    public long quoteMsgId;
    public String quoteUserName;
    public String quoteContent;
    public boolean isPinch;
    public String icon;
    public String extra;
    public boolean isHide;
    public int roomChairType;
    public BaseList userList;
    public RoomNoticeModel notice;
    public int roomRole;
    public boolean isRoomSuperAdmin;
    public BaseList propList;
    /**
     * 房间特效屏蔽
     */
    public boolean roomEffectBan;
    public RoomGiftModel gift;
    public RoomEnterEffectModel enterEffect;
    public RoomExpressionModel expression;

    public int order;
    /**
     * 房间风格样式通知消息
     */
    public RoomStyleModel roomStyle;
    public String title;
    public int imageWidth;
    public String iconPrefix;
    public String iconSuffix;
    public float aspectRatio;
    public int imageHeight;
    public boolean isHideEffect;
    public String imageUrl;
    public long comboId;
    public boolean redDot;
    public RoomModel room;
    /**
     * A raw list as returned by JsonU.optList for type 1035.
     */
    public List fansClubHeadList;
    public boolean unusedFlag;

    /**
     * 直播结束数据
     */
    public RoomOverModel overInfo;

    public RoomBigEffectModel bigEffect;
    public SvgaModel svga;

    /**
     * 房间 PK
     */
    public RoomChatPkModel chatPk;
    public RoomChatPkInviteModel chatPkInvite;

    /**
     * 翻译后的内容与是否已欢迎，只在本地使用
     */
    public String translated;
    public boolean welcomeSent;

    /**
     * 解析房间消息列表
     *
     * @param isHis  是否是历史
     * @param array 数据数组
     * @return 消息列表
     */
    public static BaseList parseList(boolean isHis, JSONArray array) {
        // A null array gives an empty list. Items for which parseMsg returns null, whether
        // filtered or failed, are skipped, so the result can be shorter than the array; for
        // example, three history items where one has type 5 give two messages.
        BaseList list = new BaseList();
        RoomMsg msg;
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    msg = parseMsg(array.getJSONObject(i), isHis);
                    if (msg != null) {
                        list.add(msg);
                    }
                } catch (Exception e) {
                    // getJSONObject throws for an item that is not an object; logging it here lets
                    // the loop go on to the next item.
                    LogU.logException(e);
                }
            }
        }
        return list;
    }

    public static RoomMsg parseMsg(JSONObject json, boolean isHis) {
        try {
            // type is required: getInt throws when it is missing, and the outer catch turns that
            // into null.
            int type = json.getInt("type");
            // Type 10002 passes no filter and keeps only the type and the raw JSON text; no other
            // field is read, not even tms.
            if (type == 10002) {
                RoomMsg msg = new RoomMsg();
                msg.type = type;
                msg.rawJson = json.toString();
                return msg;
            }
            if (isHis) {
                // 历史消息不要这些类型
                if (type == 5 || type == 6 || type == 7 || type == 10) {
                    return null;
                }
            }
            //不属于自己的房间消息不接
            long rid = json.optLong("roomId");
            // A roomId that is missing or 0 passes; only a different non-zero room is dropped, so
            // roomId 42 while RoomL.getRoomId() gives 7 returns null.
            if (rid != 0 && rid != RoomL.getRoomId()) {
                return null;
            }
            long tu = json.optLong("targetUid");
            // targetUid works the same way: a missing or non-positive id passes, while a positive
            // id other than My.getUid() drops the message.
            if (tu > 0 && tu != My.getUid()) {
                return null;
            }
            RoomMsg msg = new RoomMsg();
            msg.type = type;
            msg.msgId = json.optLong("msgId");
            // tms is required; getLong throws when it is missing, so the message becomes null.
            msg.tms = json.getLong("tms");
            msg.fromUid = json.optLong("fromUid");
            msg.content = JsonL.getString(json, "content");
            msg.contentColor = JsonU.optColor(json, "contentColor", 0);
            msg.contentColor2 = JsonU.optColor(json, "contentColor2", 0);
            msg.isHide = json.optBoolean("isHide");
            JSONObject fe = json.optJSONObject("fromUser");
            if (fe != null) {
                // Both users are parsed for every type; cases 3 and 1003 may replace them
                // afterwards.
                msg.fromUser = (RoomUserModel) new RoomUserModel().read(fe);
            }
            JSONObject toe = json.optJSONObject("targetUser");
            if (toe != null) {
                msg.targetUser = (RoomUserModel) new RoomUserModel().read(toe);
            }
            switch (type) {
                case 1: {
                    // A gift message needs a gift object, and count holds its combo.
                    JSONObject go = json.getJSONObject("gift");
                    msg.gift = (RoomGiftModel) new RoomGiftModel().read(go);
                    msg.count = json.optInt("combo");
                    msg.comboId = JsonU.parseLong(json, "comboId");
                    msg.icon = json.optString("icon");
                    if (json.has("jump")) {
                        // Once a jump key exists, the jump model is read from the whole message
                        // object.
                        msg.jump = (JumpModel) new JumpModel().read(json);
                    }
                    msg.isHideEffect = json.optBoolean("isHideEffect");
                    JSONObject bo = json.optJSONObject("effect");
                    if (bo != null) {
                        // The effect model is built with 0 here and with 1 for type 1013.
                        msg.bigEffect = (RoomBigEffectModel) new RoomBigEffectModel(0).read(bo);
                    }
                    break;
                }
                case 2: {
                    msg.iconPrefix = json.optString("iconPrefix");
                    msg.iconSuffix = json.optString("iconSuffix");
                    msg.icon = json.optString("icon");
                    if (json.has("jump")) {
                        msg.jump = (JumpModel) new JumpModel().read(json);
                    }
                    break;
                }
                case 3: {
                    JSONObject at = json.optJSONObject("atUser");
                    if (at != null) {
                        // An atUser object replaces the targetUser read earlier.
                        msg.targetUser = (RoomUserModel) new RoomUserModel().read(at);
                    }
                    msg.quoteMsgId = json.optLong("quoteMsgId");
                    msg.quoteContent = json.optString("quoteContent");
                    msg.quoteUserName = json.optString("quoteUserName");
                    msg.isPinch = json.optBoolean("isPinch");
                    break;
                }
                case 5: {
                    msg.sourceType = json.optInt("sourceType");
                    msg.comeContent = JsonL.getString(json, "comeContent");
                    JSONObject eo = json.optJSONObject("effect");
                    if (eo != null) {
                        msg.enterEffect = (RoomEnterEffectModel) new RoomEnterEffectModel().read(eo);
                    }
                    break;
                }
                case 1006: {
                    // getInt makes the online count required; without it the whole message is
                    // dropped.
                    msg.count = json.getInt("roomOnlineCount");
                    break;
                }
                case 1007: {
                    msg.roomChairType = json.optInt("roomChairType");
                    msg.userList = JsonL.getList(RoomUserModel.class, json, "roomChairList");
                    // The chair list is stamped with this message's time.
                    msg.userList.setDataTms(msg.tms);
                    break;
                }
                case 1008: {
                    // The notice is given the message content before parsing, because
                    // RoomNoticeModel.parse never reads content.
                    msg.notice = (RoomNoticeModel) new RoomNoticeModel(msg.content).parseResult(json.getJSONObject("notice"));
                    break;
                }
                case 1009: {
                    msg.room = (RoomModel) new RoomModel().parseResult(json.getJSONObject("roomInfo"));
                    break;
                }
                // Types 12 and 2002 share the same title handling.
                case 12:
                case 2002: {
                    msg.title = JsonL.getString(json, "title");
                    break;
                }
                case 1025: {
                    // count is reused to hold the anchor level.
                    msg.count = json.optInt("levelAnchor");
                    break;
                }
                case 2004: {
                    msg.roomRole = json.getInt("roomRole");
                    msg.isRoomSuperAdmin = json.optBoolean("isRoomSuperAdmin");
                    break;
                }
                case 1005: {
                    // count is reused to hold the rank score; a missing rank object throws and
                    // drops the message.
                    msg.count = json.getJSONObject("rank").optInt("score");
                    break;
                }
                case 1037: {
                    msg.propList = JsonL.getList(RoomPropModel.class, json, "propList");
                    break;
                }
                case 1027: {
                    msg.roomEffectBan = json.getBoolean("roomEffectBan");
                    break;
                }
                case 1003: {
                    // The seat object replaces any fromUser parsed earlier.
                    msg.fromUser = (RoomUserModel) new RoomUserModel().read(json.getJSONObject("roomChair"));
                    break;
                }
                case 1012: {
                    // The emoji model is built with the sender's uid.
                    msg.expression = (RoomExpressionModel) new RoomExpressionModel(msg.fromUid).parseResult(json.getJSONObject("emoji"));
                    break;
                }
                case 1013: {
                    JSONObject eo = json.optJSONObject("effect");
                    if (eo != null) {
                        msg.bigEffect = (RoomBigEffectModel) new RoomBigEffectModel(1).parseResult(eo);
                    } else {
                        // Type 1013 without an effect object is dropped, unlike type 1, where the
                        // effect is optional.
                        return null;
                    }
                    break;
                }
                case 1033:
                    // redDot holds the redDot key here and the renew key for type 1020.
                    msg.redDot = json.optBoolean("redDot");
                    break;
                case 1002: {
                    msg.roomStyle = (RoomStyleModel) new RoomStyleModel().parseResult(json.getJSONObject("roomStyle"));
                    msg.roomStyle.setDataTms(msg.tms);
                    break;
                }
                case 1020:
                    msg.redDot = json.optBoolean("renew");
                    msg.userList = JsonL.getList(RoomUserModel.class, json, "roomChairApplyList");
                    msg.userList.setDataTms(msg.tms);
                    break;
                case 1015:
                    // recallId is required; without it the message becomes null.
                    msg.recallId = json.getLong("recallId");
                    break;
                case 8:
                case 9: {
                    msg.imageUrl = JsonL.getString(json, "imageUrl");
                    msg.imageWidth = json.optInt("imageWidth");
                    msg.imageHeight = json.optInt("imageHeight");
                    // optDouble gives NaN for a missing key, so aspectRatio becomes Float.NaN
                    // rather than 0.
                    msg.aspectRatio = (float) json.optDouble("aspectRatio");
                    break;
                }
                case 1023: {
                    // The end info is parsed from the whole message object, not from a nested key.
                    msg.overInfo = (RoomOverModel) new RoomOverModel().parseResult(json);
                    break;
                }

                case 1032: {
                    msg.chatPkInvite = (RoomChatPkInviteModel) new RoomChatPkInviteModel().parseResult(json);
                    // When the invite parses, its time is stamped and the message returns early;
                    // when parseResult gives null, break leads to the same final return with
                    // chatPkInvite left null.
                    if (msg.chatPkInvite != null) {
                        msg.chatPkInvite.setDataTms(msg.tms);
                        return msg;
                    }
                    break;
                }
                case 1030: {
                    // The connection object is optional here; it follows the same pattern of
                    // stamping the time and returning early as type 1032.
                    msg.chatPk = (RoomChatPkModel) new RoomChatPkModel().parseResult(json.optJSONObject("roomConnect"));
                    if (msg.chatPk != null) {
                        msg.chatPk.setDataTms(msg.tms);
                        return msg;
                    }
                    break;
                }
                case 2006: {
                    msg.order = json.optInt("order");
                    // 未给出顺序时默认为 1
                    if (msg.order == 0) {
                        msg.order = 1;
                    }
                    break;
                }
                case 1035: {
                    msg.count = json.optInt("fansClubCount");
                    msg.fansClubHeadList = JsonU.optList(json, "fansClubHeadList");
                    break;
                }
                case 1036: {
                    msg.svga = (SvgaModel) new SvgaModel().parseResult(json.getJSONObject("effect"));
                    break;
                }
            }
            // Types with no case, such as 4 or 10, return with only the common fields filled.
            return msg;
        } catch (Exception e) {
            // Any failure in the steps above is logged, and the message is dropped as null.
            LogU.logException(e);
        }
        return null;
    }

    /**
     * Types 1 through 5, 10 and 12 count; 2002, which shares title parsing with 12, does not.
     */
    public boolean isChatMessage() {
        return (type >= 1 && type <= 5) || type == 10 || type == 12;
    }

}
