package com.garsatro.laya.page.profile;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garsatro.common.consts.KeyC;
import com.garsatro.laya.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;

/** Profile: another user's page loads from the server; follow, then unfollow, through its button. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFollowTest {

    static boolean follows(long from, long to) {
        Map<Long, Long> m = StubServer.store().follows.get(from);
        return m != null && m.containsKey(to);
    }

    @Test
    public void followThenUnfollow() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra(KeyC.uidKey, 10005L);
        ProfileActivity page = TestApp.open(ProfileActivity.class, intent);
        assertTrue("profile loaded", TestApp.idleUntil(() -> page.savedData != null, 10000));

        page.binding.vFollow.performClick();
        assertTrue(TestApp.idleUntil(() -> follows(10001L, 10005L), 10000));
        assertTrue(TestApp.idleUntil(() -> page.profile.followStatus > 0, 3000));

        page.binding.vFollow.performClick();
        assertTrue(TestApp.idleUntil(() -> !follows(10001L, 10005L), 10000));
    }
}
