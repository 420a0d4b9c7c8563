/*
 * Sends a string through an ACTION_SEND chooser as plain text, and shareUrl passes a link through
 * unchanged. Any exception from building or starting the chooser is logged and swallowed, so
 * callers never see an error.
 */
package com.garsatro.common.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.garsatro.common.util.LogU;

/**
 * Shares plain text (or a link as text) through the system chooser.
 */
public class ShareL {

    public static void shareText(Context context, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            Intent chooser = Intent.createChooser(intent, null);
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } catch (Exception e) {
            LogU.e("ShareL", "shareText", e);
        }
    }

    public static void shareUrl(Context context, String url) {
        shareText(context, url);
    }
}
