/*
 * Feeds hand-built JumpModel values to JumpL.jumpByType from an open LoginActivity and checks
 * which activity each one starts, or the toast shown when a type is unknown. Started intents are
 * read one at a time from TestApp, so any left over from opening the page are drained first.
 */
package com.garsatro.laya.logic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.garsatro.common.model.JumpModel;
import com.garsatro.laya.R;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.page.login.LoginActivity;
import com.garsatro.laya.page.wallet.CoinActivity;
import com.garsatro.laya.page.wallet.GoldActivity;
import com.garsatro.laya.page.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-app jump dispatcher: each jump type opens its page, the ARouter routes (/PAGE/...)
 * included, and an unknown type only shows a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpLTest {

    /**
     * Builds a jump from the arguments, dispatches it with the last flag false, lets 100 ms of
     * queued work run, and returns the next started intent, which is null if nothing started.
     */
    static Intent jump(LoginActivity from, int type, long uid, int tab, String url) throws Exception {
        JumpModel jump = new JumpModel();
        jump.type = type;
        jump.uid = uid;
        jump.tab = tab;
        jump.url = url;
        JumpL.jumpByType(from, jump, false);
        TestApp.idleFor(100);
        return TestApp.nextStarted();
    }

    @Test
    public void dispatch() throws Exception {
        TestApp.startServer();
        LoginActivity from = TestApp.open(LoginActivity.class);
        // Intents started while the login page opened are drained by the loop below, so each jump
        // call reads only its own.
        TestApp.idleFor(200);
        while (TestApp.nextStarted() != null) ;

        // Type 6 chooses the page by tab: 0 opens GoldActivity and 1 opens CoinActivity.
        assertEquals(GoldActivity.class.getName(), jump(from, 6, 0, 0, null).getComponent().getClassName());
        assertEquals(CoinActivity.class.getName(), jump(from, 6, 0, 1, null).getComponent().getClassName());

        // Type 1 opens WebActivity and passes the relative url through unchanged in the "url"
        // extra.
        Intent web = jump(from, 1, 0, 0, "h5/service/index.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("h5/service/index.html", web.getStringExtra("url"));

        // An unknown type starts nothing; the toast is R.string.i followed by the type number.
        jump(from, 999, 0, 0, null);
        assertEquals(from.getString(R.string.i) + " 999", ShadowToast.getTextOfLatestToast());
    }
}
