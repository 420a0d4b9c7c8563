/*
 * Dispatches incoming IM messages. Custom messages carry a typed JSON extra that either updates a
 * count, is forwarded to web listeners, or holds a batch of room messages; chat-room text messages
 * hold a JSON array of room messages. readRoomMsg sends each room message to the single room
 * listener, except web-type entries, which go to the web listeners. During offline delivery, some
 * room message types are held in the static fields, keeping only the latest of each, until the
 * final message of the batch arrives.
 */
package com.garsatro.laya.logic;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultStringListener;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.msg.RoomMsg;
import com.garsatro.laya.room.msg.RoomMsgListener;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM消息辅助
 */
public class ImMsgL {

    /**
     * Each field holds the latest offline message of one type, in field order 1002, 1006, 1007,
     * 1020, 1009, 1027. It stays set across calls until a completed call sends it and resets it to
     * null.
     */
    public static RoomMsg styleMsg;
    public static RoomMsg onlineMsg;
    public static RoomMsg seatListMsg;
    public static RoomMsg seatApplyMsg;
    public static RoomMsg roomInfoMsg;
    public static RoomMsg effectBanMsg;

    /**
     * 消息监听
     */
    public static void onReceivedMsg(Message message, boolean fromReceived, boolean isOffline, int offlineMessageLeft, boolean hasPackage) throws JSONException {
        if (LogU.isDebug()) {
            LogU.detail("ImMsgL", "onReceivedMsg", "isCustom " + fromReceived + " isOffline " + isOffline + " left " + offlineMessageLeft + " hasPackage " + hasPackage
                    + " tms " + System.currentTimeMillis() + " " + message.getObjectName());
        }
        // 完成一次完整消息
        boolean isCompleted = (!hasPackage && offlineMessageLeft == 0);
        // A call counts as completing the batch only when hasPackage is false and
        // offlineMessageLeft is 0.
        boolean isRoom = message.getConversationType() == Conversation.ConversationType.CHATROOM;
        // Messages that are neither custom (fromReceived) nor from a chat room are ignored.
        if (!fromReceived && !isRoom) {
            LogU.info("ImMsgL", "onReceivedMsg return by unknow msgType");
            return;
        }
        if (fromReceived) {
            // The custom payload is the JSON string in the content's extra field; an empty extra
            // ends handling.
            String content = message.getContent().getExtra();
            if (S.isEmpty(content)) {
                LogU.warn("ImMsgL", "onReceivedMsg return by custom extra is empty");
                return;
            }
            JSONObject jsonObject = new JSONObject(content);
            int msgType = jsonObject.optInt("type");
            // Type 10001 passes unreadMomentNum to My.setLevel when that key is present. Types
            // other than 10001, 10002 and 10003 are dropped.
            if (msgType == 10001) {
                if (jsonObject.has("unreadMomentNum")) {
                    My.setLevel(jsonObject.getInt("unreadMomentNum"));
                }
            } else if (msgType == 10002) {
                List webList = ImL.listeners;
                if (S.isEmpty(webList)) {
                    LogU.info("ImMsgL", "onReceivedMsg return by webMsgListenerList is empty");
                    return;
                }
                String webJsonStr = jsonObject.toString();
                if (S.isEmpty(webJsonStr)) {
                    LogU.warn("ImMsgL", "onReceivedMsg return by custom webJsonStr is empty");
                    return;
                }
                // Each web listener receives the whole extra JSON inside its own try, so one
                // failing listener does not stop the rest.
                for (Object listener : webList) {
                    try {
                        ((ResultStringListener) listener).onStringResult(webJsonStr);
                    } catch (Exception e) {
                        LogU.error("ImMsgL", "onReceivedMsg custom web", e);
                    }
                }
            } else if (msgType == 10003) {
                if (ImL.getRoomMsgListener() == null) {
                    LogU.info("ImMsgL", "onReceivedMsg return by roomMsgListener is null");
                    return;
                }
                // The content field must hold a JSON array string; otherwise new JSONArray throws
                // JSONException out of this method.
                String roomMsg = jsonObject.optString("content");
                if (S.isEmpty(roomMsg)) {
                    LogU.warn("ImMsgL", "onReceivedMsg return by custom room content is empty");
                    return;
                }
                readRoomMsg(new JSONArray(roomMsg), true, isOffline, isCompleted);
            }
            return;
        }
        // Only chat-room messages reach this point, and their text content is the room message
        // array.
        if (ImL.getRoomMsgListener() == null) {
            LogU.info("ImMsgL", "onReceivedMsg return by roomMsgListener is null");
            return;
        }
        MessageContent msgContent = message.getContent();
        if (msgContent instanceof TextMessage) {
            String roomMsg = ((TextMessage) msgContent).getContent();
            if (S.isEmpty(roomMsg)) {
                LogU.warn("ImMsgL", "onReceivedMsg return by roomMsg is empty");
                return;
            }
            readRoomMsg(new JSONArray(roomMsg), false, isOffline, isCompleted);
        } else {
            LogU.info("ImMsgL", "onReceivedMsg return by no textMessage");
        }
    }

    /**
     * 读取房间消息
     */
    public static void readRoomMsg(JSONArray msgList, boolean fromReceived, boolean isOffline, boolean isCompleted) throws JSONException {
        if (LogU.isDebug()) {
            for (int i = 0; i < msgList.length(); i++) {
                LogU.detail("ImMsgL", "readRoomMsg", (i + 1) + " / " + msgList.length() + " : " + msgList.getJSONObject(i).toString());
            }
        }
        RoomMsgListener roomMsgListener = ImL.getRoomMsgListener();
        if (roomMsgListener == null) {
            LogU.warn("ImMsgL", "readRoomMsg RoomMsgListener is null");
            return;
        }
        // Each parsed message is forwarded, held, dropped or sent to the room listener, in list
        // order.
        List<RoomMsg> roomMsgList = RoomMsg.parseList(false, msgList);
        for (RoomMsg roomMsg : roomMsgList) {
            // 房间消息中的网页消息
            if (roomMsg.type == 10002) {
                // Web-type room messages go to the web listeners with their raw JSON and never
                // reach the room listener; nothing happens if no web listeners exist.
                List webList = ImL.listeners;
                if (S.isNotEmpty(webList)) {
                    for (Object listener : webList) {
                        try {
                            ((ResultStringListener) listener).onStringResult(roomMsg.rawJson);
                        } catch (Exception e) {
                            LogU.exception(e);
                        }
                    }
                }
            } else {
                // Applies only during offline delivery. Type 5 is dropped, and each of the six
                // held types overwrites its field, so two offline 1006 messages across packages
                // leave only the second to be sent.
                if (isOffline) {
                    // 离线消息，跳过类型 5
                    if (roomMsg.type == 5) {
                        continue;
                    }
                    // 离线消息，部分消息只保留最后一条，读完后再分发
                    if (roomMsg.type == 1002) {
                        styleMsg = roomMsg;
                        continue;
                    }
                    if (roomMsg.type == 1009) {
                        roomInfoMsg = roomMsg;
                        continue;
                    }
                    if (roomMsg.type == 1020) {
                        seatApplyMsg = roomMsg;
                        continue;
                    }
                    if (roomMsg.type == 1027) {
                        effectBanMsg = roomMsg;
                        continue;
                    }
                    if (roomMsg.type == 1006) {
                        onlineMsg = roomMsg;
                        continue;
                    }
                    if (roomMsg.type == 1007) {
                        seatListMsg = roomMsg;
                        continue;
                    }
                }
                // All other messages, and every message outside offline delivery, go to the room
                // listener immediately.
                roomMsgListener.onMessage(roomMsg);
            }
        }
        // Held messages are sent in a fixed order: style, online, seat list, seat apply, room
        // info, effect ban, regardless of arrival order. Each field is cleared after sending so it
        // goes out once. A completing call flushes them even when that call itself is not offline.
        if (isCompleted) {
            // 分发暂存的离线消息
            if (styleMsg != null) {
                LogU.info("ImMsgL", "offline roomStyleMsg");
                roomMsgListener.onMessage(styleMsg);
                styleMsg = null;
            }
            if (onlineMsg != null) {
                LogU.info("ImMsgL", "offline roomOnlineMsg");
                roomMsgListener.onMessage(onlineMsg);
                onlineMsg = null;
            }
            if (seatListMsg != null) {
                LogU.info("ImMsgL", "offline seatListMsg");
                roomMsgListener.onMessage(seatListMsg);
                seatListMsg = null;
            }
            if (seatApplyMsg != null) {
                LogU.info("ImMsgL", "offline seatApplyMsg");
                roomMsgListener.onMessage(seatApplyMsg);
                seatApplyMsg = null;
            }
            if (roomInfoMsg != null) {
                LogU.info("ImMsgL", "offline roomInfoMsg");
                roomMsgListener.onMessage(roomInfoMsg);
                roomInfoMsg = null;
            }
            if (effectBanMsg != null) {
                LogU.info("ImMsgL", "offline roomEffectBan");
                roomMsgListener.onMessage(effectBanMsg);
                effectBanMsg = null;
            }
        }
    }

}
