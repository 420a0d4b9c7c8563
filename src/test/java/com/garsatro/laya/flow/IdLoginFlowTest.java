package com.garsatro.laya.flow;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login by id and password (a seeded account) through the app's screens; the Me tab shows him. */
@RunWith(RobolectricTestRunner.class)
public class IdLoginFlowTest {

    @Test
    public void seededAccountLogsInById() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");

        main.tabBindings[4].getRoot().performClick();
        View me = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4).getView();
        assertTrue("Me shows Bob; shows " + Flow.texts(me),
                Flow.waitFor(() -> Flow.texts(me).contains("Bob"), 8000));
    }
}
