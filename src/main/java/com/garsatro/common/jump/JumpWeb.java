/*
 * Opens in-app web pages and the external browser. Topic helpers build a relative h5 URL and add
 * parameters through UrlU.replaceParam or plain string concatenation. Everything except
 * openBrowser funnels into openWebPage, which routes to /PAGE/WEB through ARouter with the URL,
 * title, style, background resource and full-screen flag. The short wrappers differ only in
 * whether they pass a title, a caller activity and request code, or full-screen mode.
 */
package com.garsatro.common.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.util.UrlU;

public class JumpWeb {
    public static void openServiceTab(int index) {
        // Index 1, 2 and 3 select the pay, room and account tabs. Any other index opens the page
        // with no tab parameter.
        if (index == 1) {
            openFullScreenUrl(UrlU.replaceParam("h5/service/index.html", "tab", "pay"));
        } else if (index == 2) {
            openFullScreenUrl(UrlU.replaceParam("h5/service/index.html", "tab", "room"));
        } else if (index == 3) {
            openFullScreenUrl(UrlU.replaceParam("h5/service/index.html", "tab", "account"));
        } else {
            openFullScreenUrl("h5/service/index.html");
        }
    }

    public static void openGiftWall(long userId, long giftId) {
        String url = UrlU.replaceParam("h5/gift_wall/index.html", "targetUid", userId);
        // giftId is added only when it is positive, so 0 leaves the URL with just targetUid.
        if (giftId > 0) {
            url = UrlU.replaceParam(url, "giftId", Long.valueOf(giftId));
        }
        openFullScreenUrl(url);
    }

    public static void openBelongings(int index) {
        // Index 0 leaves tabIndex out. For example, index 2 adds a tabIndex parameter of 2.
        if (index == 0) {
            openFullScreenUrl("h5/my_belongings/index.html");
        } else {
            openFullScreenUrl(UrlU.replaceParam("h5/my_belongings/index.html", "tabIndex", index));
        }
    }

    public static void reportInstantCat0(long id) {
        // The id is appended after the hash, so it lands in the URL fragment and is not part of
        // the query string.
        openFullScreenUrl("h5/report/index.html#/reportInstant?reportCat=0&id=" + id);
    }

    public static void reportInstantCat5(long id) {
        openFullScreenUrl("h5/report/index.html#/reportInstant?reportCat=5&id=" + id);
    }

    public static void reportUser(long userId) {
        openFullScreenUrl("h5/report/index.html#/reportUser?reportUid=" + userId);
    }

    public static void openStore() {
        // Passes no activity and request code -1, so openWebPage falls back to the top activity.
        openStoreItem(null, 0, 0, -1);
    }

    public static void openStoreItem(Activity activity, int category, int itemType, int requestCode) {
        String url = "h5/store/index.html";
        // Category 1 selects the points tab and every other value selects gold.
        String tab = category == 1 ? "points" : "gold";
        url = UrlU.replaceParam(url, "tab", tab);

        String type = null;
        switch (itemType) {
            case 1: type = "head"; break;
            case 2: type = "frame"; break;
            case 3: type = "widget"; break;
            case 4: type = "bubble"; break;
            case 5: type = "enter"; break;
            case 6: type = "sound"; break;
            case 7: type = "coming"; break;
            case 8: type = "medal"; break;
            case 9: type = "card"; break;
        }
        // Item types outside 1 to 9 add no type parameter. For example, 0 leaves only the tab
        // parameter.
        if (type != null) {
            url = UrlU.replaceParam(url, "type", type);
        }
        // Store pages always open full screen, with the default style, no title and no background
        // resource.
        openWebForResult(activity, requestCode, url, null, 0, 0);
    }

    public static void openWebPage(Activity activity, int requestCode, String url, String title, int style, int bgResId, boolean isFullScreen) {
        // An empty url shows a toast and returns before any navigation.
        if (S.isEmpty(url)) {
            ToastU.showResource(R.string.Q0);
            return;
        }
        // A null activity is replaced by the current top activity, which may itself be null.
        if (activity == null) {
            activity = ActivityL.getTopActivity();
        }
        JumpL.createPostcard("/PAGE/WEB").withString("url", url).withString("title", title).withInt(KeyC.typeKey, style).withInt("bgResId", bgResId).withBoolean("isFullScreen", isFullScreen).navigation(activity, requestCode);
    }

    public static void openWebUrl(String url) {
        openWebPage(null, -1, url, null, 0, 0, false);
    }

    public static void openWebTitled(String url, String title) {
        openWebPage(null, -1, url, title, 0, 0, false);
    }

    public static void openWebForResult(Activity activity, int requestCode, String url, String title, int style, int bgResId) {
        openWebPage(activity, requestCode, url, title, style, bgResId, true);
    }

    public static void openFullScreenUrl(String url) {
        openWebPage(null, -1, url, null, 0, 0, true);
    }

    public static void openFullScreenTitled(String url, String title) {
        openWebPage(null, -1, url, title, 0, 0, true);
    }

    public static void openBrowser(String url) {
        // Uses the application context, hence FLAG_ACTIVITY_NEW_TASK. If no app handles the URL,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        S.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openUrl(String url) { openWebUrl(url); }
    public static void openUserWeb(long userId) { reportUser(userId); }
}
