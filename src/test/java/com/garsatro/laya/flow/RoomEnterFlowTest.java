package com.garsatro.laya.flow;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.room.page.RoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A visitor taps a live room on the home list and the room page opens with that room. */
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

        RoomActivity page = Flow.follow(RoomActivity.class);
        Flow.waitFor(() -> false, 3000);
        System.out.println("ROWS " + Flow.textsWithRows(page.getWindow().getDecorView()));
        assertTrue("room page shows " + room + "; shows " + Flow.texts(page),
                Flow.shows(page, room, 8000));
    }
}
