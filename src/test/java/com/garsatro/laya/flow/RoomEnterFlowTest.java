package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.page.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A visitor taps a live room on the home list; the app enters it and the room page shows it. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterFlowTest {

    @Test
    public void roomFromTheHomeList() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10003", "123456");
        View home = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0).getView();
        String room = "Alice's Evening Songs";
        assertTrue("home lists " + room + "; shows " + Flow.texts(home),
                Flow.waitFor(() -> Flow.texts(home).contains(room), 8000));
        Flow.tap(home, room);

        // the room page: its host and the user on a seat, as the server holds the room
        RoomActivity page = Flow.follow(RoomActivity.class);
        assertTrue("room page shows host Alice and Dave on a seat; shows " + Flow.texts(page),
                Flow.waitFor(() -> Flow.texts(page).containsAll(Arrays.asList("Alice", "Dave")), 8000));
        assertEquals(20001L, RoomL.getRoomId());
    }
}
