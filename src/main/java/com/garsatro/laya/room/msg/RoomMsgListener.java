package com.garsatro.laya.room.msg;

/**
 * 房间消息监听器
 */
public interface RoomMsgListener {
    /**
     * 返回房间消息
     * @param msg 房间消息
     */
    void onMessage(RoomMsg msg);
}
