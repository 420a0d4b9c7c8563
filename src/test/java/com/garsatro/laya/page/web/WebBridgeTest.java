/*
 * Opens WebActivity and drives the "garsatro" JS bridge object taken from the shadow WebView. One
 * test has setPageConfig turn on back interception, so the back key runs before_back in the page,
 * and has toAppPage open a profile through the jump dispatcher. The other test checks that the
 * session fields "sid" and "uid" appear in the user agent only for the app's own web URLs.
 */
package com.garsatro.laya.page.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garsatro.common.http.HttpHost;
import com.garsatro.common.view.web.BaseJS;
import com.garsatro.laya.TestApp;
import com.garsatro.laya.page.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Web page: the JS bridge "garsatro" can hand the back key to the page (before_back) and open an
 * app page through the jump dispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void pageConfigAndJump() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "h5/service/index.html");
        WebActivity page = TestApp.open(WebActivity.class, intent);
        // The bridge is fetched from the shadow WebView by the name it was registered under.
        BaseJS js = (BaseJS) shadowOf(page.binding.webView).getJavascriptInterface("garsatro");

        // disable_system_back set to true makes the presenter intercept back.
        js.setPageConfig("{\"disable_system_back\":true}");
        TestApp.idleFor(100);
        assertTrue(page.presenter.interceptBack);
        // With interception on, back loads "javascript:before_back()" into the page instead of
        // leaving.
        page.onClickBack(true);
        assertEquals("javascript:before_back()", shadowOf(page.binding.webView).getLastLoadedUrl());

        while (TestApp.nextStarted() != null) ;
        // The JSON has the same fields as a jump; type 3 with uid 10002 must start
        // ProfileActivity.
        js.toAppPage("{\"type\":3,\"uid\":10002}");
        // Each poll takes one started intent, so intents started before the profile one do not
        // fail the check.
        assertTrue(TestApp.idleUntil(() -> {
            Intent next = TestApp.nextStarted();
            return next != null && ProfileActivity.class.getName().equals(next.getComponent().getClassName());
        }, 3000));
    }

    @Test
    public void sessionInUserAgentGoesToOwnPagesOnly() throws Exception {
        TestApp.loginByEmail("alice@example.com");
        // An outside https page must not carry "sid" or "uid" in the user agent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://example.org/help.html");
        WebActivity page = TestApp.open(WebActivity.class, intent);
        String outside = page.binding.webView.getSettings().getUserAgentString();
        assertFalse(outside, outside.contains("\"sid\"") || outside.contains("\"uid\""));

        // Loading a URL built by HttpHost.getWebUrl must add both fields to the same WebView's
        // user agent.
        page.presenter.loadUrl(HttpHost.getWebUrl("h5/service/index.html"));
        String own = page.binding.webView.getSettings().getUserAgentString();
        assertTrue(own, own.contains("\"sid\"") && own.contains("\"uid\""));
    }
}
