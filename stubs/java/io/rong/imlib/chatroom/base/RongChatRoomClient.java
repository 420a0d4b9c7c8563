// Stand-in for the IM SDK (not served by the registry): chat rooms on the stub server. Joining
// makes the room's messages come in through the receive listeners; quitting stops them.
package io.rong.imlib.chatroom.base;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.ImEngine;

public class RongChatRoomClient {
    private static final RongChatRoomClient INSTANCE = new RongChatRoomClient();

    public static RongChatRoomClient getInstance() {
        return INSTANCE;
    }

    /**
     * defMessageCount (earlier messages to fetch on joining) is not used: the room's messages
     * come from the moment of joining.
     */
    public void joinChatRoom(String chatRoomId, int defMessageCount, IRongCoreCallback.OperationCallback callback) {
        ImEngine.get().chatRoomCall(true, chatRoomId, callback);
    }

    public void quitChatRoom(String chatRoomId, IRongCoreCallback.OperationCallback callback) {
        ImEngine.get().chatRoomCall(false, chatRoomId, callback);
    }
}
