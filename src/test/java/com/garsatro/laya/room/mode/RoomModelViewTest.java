/*
 * Checks rules of RoomModeChat while no room is linked. Messages that arrive before the room is
 * ready are held in pendingMsgs, and only a chat-type message is kept. setCurrentUser sets isSelf
 * by comparing the user's uid with the uid stored in My, and a null user clears both flag and uid.
 * Seat index 0 counts as on a seat, so the off-seat value must differ from 0.
 */
package com.garsatro.laya.room.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.my.My;
import com.garsatro.laya.room.model.RoomUserModel;
import com.garsatro.laya.room.msg.RoomMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the room view before and while the room is linked.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModelViewTest {

    @Test
    public void messagesWaitUntilTheRoomIsReady() {
        // The second argument is null, so no room is attached and the view is not ready.
        RoomModeChat view = new RoomModeChat(RuntimeEnvironment.getApplication(), null);
        RoomMsg chat = new RoomMsg();
        chat.type = 3;
        // A message with the default type and a null message are both dropped, while the type 3
        // chat is queued.
        RoomMsg unknown = new RoomMsg();

        view.onMessage(chat);
        view.onMessage(unknown);
        view.onMessage(null);

        assertEquals(1, view.pendingMsgs.size());
        assertSame(chat, view.pendingMsgs.get(0));
    }

    @Test
    public void onlyTheSignedInHostIsSelfAndSeatZeroCountsAsSeated() {
        RoomModeChat view = new RoomModeChat(RuntimeEnvironment.getApplication(), null);
        My.setUid(77);
        RoomUserModel host = new RoomUserModel();
        host.uid = 77;

        view.setCurrentUser(host);
        assertTrue(view.isSelf);
        host.uid = 78;
        view.setCurrentUser(host);
        assertFalse(view.isSelf);
        view.setCurrentUser(null);
        assertFalse(view.isSelf);
        // A null user resets currentUid to 0 as well as isSelf.
        assertEquals(0, view.currentUid);

        assertFalse(view.isOnSeat());
        // Before this line the view is off its seat; setting index 0 alone is enough to count as
        // seated.
        view.seatIndex = 0;
        assertTrue(view.isOnSeat());
    }
}
