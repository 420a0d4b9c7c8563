package com.garsatro.laya.page.main.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garsatro.laya.TestApp;
import com.garsatro.laya.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Moments: a new moment with an @mention is posted; the server keeps the text and the mentioned user. */
@RunWith(RobolectricTestRunner.class)
public class MomentCreateTest {

    static Object postedMoment(String content) {
        for (Object m : StubServer.store().moments.values().toArray()) {
            if (content.equals(((stubserver.Store.Moment) m).content)) return m;
        }
        return null;
    }

    @Test
    public void postWithMention() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        MomentCreateActivity page = TestApp.open(MomentCreateActivity.class);
        page.binding.etContent.setText("hi ");
        page.binding.etContent.setSelection(3);
        UserModel bob = new UserModel(10002);
        bob.name = "Bob";
        page.insertMention(bob); // what the follow-user dialog hands back
        assertTrue(page.binding.vPost.isEnabled());
        page.binding.vPost.performClick();

        assertTrue("moment stored", TestApp.idleUntil(() -> postedMoment("hi @Bob ") != null, 10000));
        stubserver.Store.Moment moment = (stubserver.Store.Moment) postedMoment("hi @Bob ");
        assertNotNull(moment);
        assertEquals(10001L, moment.uid);
        assertEquals(10002L, moment.atUids.get(0).getAsLong());
        assertEquals("3,4", moment.atSub.get(0).getAsString());
        assertTrue(TestApp.idleUntil(page::isFinishing, 3000));
    }
}
