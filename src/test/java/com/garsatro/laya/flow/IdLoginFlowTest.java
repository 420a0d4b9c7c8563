package com.garsatro.laya.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.laya.page.LauncherActivity;
import com.garsatro.laya.page.main.MainActivity;
import com.garsatro.laya.page.main.me.MeFragment;
import com.garsatro.laya.page.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.Period;

/**
 * Login by id and password (a seeded account) through the app's screens; the Me tab shows him and
 * his age; a push with a jump that arrives while the main page is open opens its target.
 */
@RunWith(RobolectricTestRunner.class)
public class IdLoginFlowTest {

    @Test
    public void seededAccountLogsInById() throws Exception {
        MainActivity main = Flow.loginById(Flow.launchToLogin(), "10002", "123456");

        main.tabBindings[4].getRoot().performClick();
        View me = ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4).getView();
        assertTrue("Me shows Bob; shows " + Flow.texts(me),
                Flow.waitFor(() -> Flow.texts(me).contains("Bob"), 8000));
        // born 1995-07-04: his age in whole years today, not the birthday
        MeFragment meTab = (MeFragment) ((BaseFragmentPagerAdapter) main.binding.vp.getAdapter()).getItem(4);
        assertEquals(String.valueOf(Period.between(LocalDate.of(1995, 7, 4), LocalDate.now()).getYears()),
                meTab.binding.tvAge.getText().toString());

        // a push tapped while the main page is open: the launcher brings the main page back, which opens Carol
        ActivityController<?> mainPage = Flow.followed;
        Application app = RuntimeEnvironment.getApplication();
        Intent push = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("message", "{\"appData\":\"{\\\"jump\\\":{\\\"type\\\":3,\\\"uid\\\":10003}}\"}");
        Robolectric.buildActivity(LauncherActivity.class, push).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainPage.newIntent(next).pause().resume();
        ProfileActivity carol = Flow.follow(ProfileActivity.class);
        assertTrue("Carol's profile; shows " + Flow.texts(carol), Flow.shows(carol, "Carol", 8000));
    }
}
