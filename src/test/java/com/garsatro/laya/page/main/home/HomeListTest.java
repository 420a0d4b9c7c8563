package com.garsatro.laya.page.main.home;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main page, home tab: the room types from api/home/live become tabs, and the first one lists rooms. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    public void typesAndRooms() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        MainActivity main = TestApp.open(MainActivity.class);
        HomeHotFragment home = (HomeHotFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(0);
        assertTrue("room types", TestApp.idleUntil(() -> home.lastTypeList != null && home.binding.vp.getAdapter() != null, 10000));
        Fragment first = ((BaseFragmentPagerAdapter) home.binding.vp.getAdapter()).getItem(0);
        HomeRoomTypeFragment rooms = (HomeRoomTypeFragment) first;
        assertTrue("rooms", TestApp.idleUntil(() -> rooms.listPresenter != null && rooms.listPresenter.adapter != null
                && !rooms.listPresenter.adapter.ensureDataList().isEmpty(), 10000));
    }
}
