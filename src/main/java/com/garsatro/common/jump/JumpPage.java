/*
 * Opens app pages in two ways: by class through plain intents, or by route path through ARouter
 * postcards from JumpL. A missing context falls back to the top activity from ActivityL and then
 * to the application context. The edit page gets its settings as postcard extras, and its callback
 * is parked in the static listener field.
 */
package com.garsatro.common.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.RequestListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.util.ToastU;

public class JumpPage {
    /**
     * Holds the callback from the latest openEditPage call, and each call overwrites it.
     */
    public static com.garsatro.common.api.listener.RequestListener listener;

    public static void startPageForResult(Activity activity, Class cls, int requestCode) {
        // If no activity is given and none is on top, nothing is started.
        if (activity == null) {
            activity = ActivityL.getTopActivity();
        }
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, cls), requestCode);
        }
    }

    public static void startPage(Context context, Class cls) {
        if (context == null && (context = ActivityL.getTopActivity()) == null) {
            context = S.getContext();
        }
        if (context != null) {
            Intent intent = new Intent(context, cls);
            // Starting an activity from a non-activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void openEditPage(Activity activity, int requestCode, String title, String rightText, int maxLines, int maxLength, String content, String hint, boolean isRequired, boolean allowEmpty, RequestListener listener) {
        JumpPage.listener = listener;
        JumpL.createPostcard("/PAGE/EDIT").withString("title", title).withString("topRight", rightText).withInt("maxLines", maxLines).withInt("maxLength", maxLength).withString("content", content).withString("hint", hint).withBoolean("isCanEmpty", isRequired).withBoolean("isCanEnter", allowEmpty).navigation(activity, requestCode);
    }

    public static void openProfile(long userId) {
        // A zero or negative id shows a toast and opens nothing.
        if (userId <= 0) {
            ToastU.showResource(R.string.c0);
            return;
        }
        // The profile opens for any non-system uid, and for a system uid only when isEndingWith11
        // holds.
        if (!UidL.isSystemUid(userId) || UidL.isEndingWith11(userId)) {
            JumpL.createPostcard("/PAGE/PROFILE").withLong(KeyC.uidKey, userId).navigation();
        }
    }

    public static void openGameCoin() {
        JumpL.createPostcard("/PAGE/GAMECOIN").navigation();
    }

    public static void openGold() {
        openGoldProduct(0L);
    }

    public static void openGoldProduct(long productId) {
        JumpL.createPostcard("/PAGE/GOLD").withLong("autoProductId", productId).navigation();
    }
}
