/*
 * Calls MomentAdapter.likeMoment twice on moment 50002 for the signed-in user 10001. The first
 * call must select the like view, add the like in the store and raise likeNum to 1; the second
 * call must undo the like.
 */
package com.garsatro.laya.page.main.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.model.MomentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Moments: the like button of a moment likes it on the server and counts up, a second tap unlikes. */
@RunWith(RobolectricTestRunner.class)
public class MomentLikeTest {

    @Test
    public void likeThenUnlike() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        // The settings page serves only as the Context for the adapter and the TextView.
        com.garsatro.laya.page.setting.SettingActivity page = TestApp.open(com.garsatro.laya.page.setting.SettingActivity.class);
        MomentAdapter adapter = new MomentAdapter(page, false);
        MomentModel model = new MomentModel();
        // Only the id is set, so likeNum starts at 0 and the moment must already exist in the
        // store under 50002.
        model.id = 50002;
        TextView tvLike = new TextView(page);

        adapter.likeMoment(tvLike, model);
        assertTrue(TestApp.idleUntil(tvLike::isSelected, 10000));
        assertTrue(StubServer.store().moments.get(50002L).likes.contains(10001L));
        assertEquals(1, model.likeNum);

        // The same view and model are passed again; the view's selected state set by the first
        // call makes this call an unlike.
        adapter.likeMoment(tvLike, model);
        assertTrue(TestApp.idleUntil(() -> !tvLike.isSelected(), 10000));
        assertTrue(!StubServer.store().moments.get(50002L).likes.contains(10001L));
    }
}
