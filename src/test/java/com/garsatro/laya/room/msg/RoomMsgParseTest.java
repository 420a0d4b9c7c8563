/*
 * Feeds RoomMsg.parseList hand-written JSON batches while RoomL.roomId is 501, then checks which
 * messages survive and which fields they carry. The first argument chooses live parsing or history
 * parsing. roomId is static state that the parser reads, so leaveRoom resets it to 0 after each
 * test.
 */
package com.garsatro.laya.room.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garsatro.common.model.base.BaseList;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.model.RoomUserModel;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A chat-room text message from the server holds a JSON array of room messages; RoomMsg keeps the
 * ones for this room and user and fills the fields the room handlers read.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMsgParseTest {

    @After
    public void leaveRoom() {
        RoomL.roomId = 0;
    }

    @Test
    public void serverBatchBecomesTheMessagesTheRoomHandles() throws Exception {
        // Messages are filtered against this room id, which is why the batch mixes room 501 with
        // room 999.
        RoomL.roomId = 501;
        String batch = "["
                + "{\"type\":3,\"msgId\":11,\"tms\":1000,\"roomId\":501,\"fromUid\":7,\"content\":\"hi\","
                + "\"fromUser\":{\"uid\":7,\"name\":\"Ann\"},\"atUser\":{\"uid\":8,\"name\":\"Bob\"}},"
                + "{\"type\":1007,\"msgId\":12,\"tms\":2000,\"roomId\":501,\"fromUid\":0,\"content\":\"\",\"roomChairType\":1,"
                + "\"roomChairList\":[{\"uid\":7,\"name\":\"Ann\",\"order\":0,\"state\":2,\"mute\":true},{\"order\":1,\"state\":0}]},"
                // another room, another user's private tip, and a gift without its gift are dropped
                + "{\"type\":3,\"msgId\":13,\"tms\":3000,\"roomId\":999,\"fromUid\":7,\"content\":\"elsewhere\"},"
                + "{\"type\":2001,\"msgId\":14,\"tms\":3500,\"roomId\":501,\"targetUid\":424242,\"content\":\"not mine\"},"
                + "{\"type\":1,\"msgId\":15,\"tms\":4000,\"roomId\":501,\"fromUid\":7,\"content\":\"no gift\"}"
                + "]";

        // false marks a live batch; of its five entries only the chat and the seat list are kept.
        BaseList list = RoomMsg.parseList(false, new JSONArray(batch));

        assertEquals(2, list.size());
        RoomMsg chat = (RoomMsg) list.get(0);
        assertTrue(chat.isChatMessage());
        assertEquals("hi", chat.content);
        assertEquals("Ann", chat.fromUser.name);
        // The atUser object is read into targetUser, and fromUser keeps its own name.
        assertEquals("Bob", chat.targetUser.name);

        RoomMsg seats = (RoomMsg) list.get(1);
        assertFalse(seats.isChatMessage());
        assertEquals(1, seats.roomChairType);
        // Both chair entries become users, including the second one that has no uid.
        assertEquals(2, seats.userList.size());
        RoomUserModel first = (RoomUserModel) seats.userList.get(0);
        // The chair's state key is read into seatState and its mute key into isMute.
        assertEquals(2, first.seatState);
        assertTrue(first.isMute);
        // The seat list takes the message's tms of 2000 as its data time.
        assertEquals(2000, seats.userList.dataTms());
    }

    @Test
    public void historyLeavesOutEnterAndClearMessages() throws Exception {
        RoomL.roomId = 501;
        String history = "[{\"type\":5,\"tms\":1,\"roomId\":501},{\"type\":10,\"tms\":2,\"roomId\":501},"
                + "{\"type\":3,\"tms\":3,\"roomId\":501,\"content\":\"kept\"}]";

        // true marks history: types 5 and 10 are left out and only the type 3 chat is kept.
        BaseList list = RoomMsg.parseList(true, new JSONArray(history));

        assertEquals(1, list.size());
        assertEquals("kept", ((RoomMsg) list.get(0)).content);
    }
}
