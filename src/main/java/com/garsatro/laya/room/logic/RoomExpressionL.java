/*
 * Plays a room expression animation once on an ImageView and clears it afterwards. showEffect uses
 * a bundled asset named after the expression code when one exists, and the remote effectUrl
 * otherwise. It stamps the view with a timestamp tag before playback. When playback finishes, it
 * waits 300 ms and clears the view only if the tag still matches.
 */
package com.garsatro.laya.room.logic;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garsatro.common.S;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.FileL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomExpressionModel;

import java.io.IOException;

public class RoomExpressionL {

    /**
     * Lists the "expression" asset folder once and caches every name joined into one string;
     * lookup is a substring test. If listing throws, expressionNames stays null and the listing
     * runs again on the next call. Returns null when the file is not found.
     */
    public static String findExpressionFile(String file) {
        if (expressionNames == null) {
            try {
                String files[] = S.getAssets().list("expression");
                StringBuilder s = new StringBuilder();
                for (String f : files) {
                    s.append(f);
                }
                expressionNames = s.toString();
            } catch (IOException e) {
                LogU.exception(e);
            }
        }
        if (expressionNames != null && expressionNames.contains(file)) {
            return FileL.getAssetPath("expression", file);
        }
        return null;
    }

    public static String expressionNames;

    public static long lastEffectTime = 0;
    /**
     * 下一次允许发送表情的时间
     */
    public static long nextSendTime = 0;

    public static void showEffect(RoomModelView dlg, RoomExpressionModel expression, ImageView imageEffect) {
        String url = expression.effectUrl;
        // Code 0 plays effectUrl directly. Any other code looks for a file such as
        // live_ic_expression_12.webp for code 12, and falls back to effectUrl if that file is
        // absent.
        if(expression.code != 0) {
            String s = findExpressionFile("live_ic_expression_" + expression.code + ".webp");
            if (S.isNotEmpty(s)) {
                url = s;
            }
        }
        // Millisecond timestamp used as this playback's tag.
        String playTms = String.valueOf(System.currentTimeMillis());
        setPlayTag(imageEffect, playTms);
        LogU.log("RoomExpressionL", "showEffect url " + url + " playTms " + playTms);
        ImageU.playWebpOrGifOnce(imageEffect, url, true, 0, finished -> {
            // Does nothing once the room view is detached.
            if(dlg.isDetached()) return;
            imageEffect.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A changed tag means a newer effect started or clearEffect already ran, so
                    // this older run leaves the view alone.
                    if (isPlayTag(imageEffect, playTms)) {
                        clearEffect(imageEffect);
                        LogU.log("RoomExpressionL", "showEffect clean");
                    }
                    LogU.log("RoomExpressionL", "showEffect end");
                }
            }, 300);
        });
    }

    public static void clearEffect(ImageView imageEffect) {
        if (imageEffect != null) {
            try {
                // Resetting the tag to "" makes every pending delayed clear fail its tag check.
                setPlayTag(imageEffect, "");
                Glide.with(imageEffect.getContext()).clear(imageEffect);
            } catch (Exception e) {
                LogU.exception(e);
            }
        }
    }

    /**
     * Returns "" when the view is null or its tag is missing or not a String, so isPlayTag always
     * has a non-null string to compare.
     */
    public static String getPlayTag(ImageView imageEffect) {
        if (imageEffect != null) {
            try {
                Object obj = imageEffect.getTag(R.id.v);
                if (obj instanceof String) {
                    return (String) obj;
                }
            } catch (Exception e) {
                LogU.exception(e);
            }
        }
        return "";
    }

    public static boolean isPlayTag(ImageView imageEffect, String playTms) {
        String tag = getPlayTag(imageEffect);
        return tag.equals(playTms);
    }

    // The play timestamp tag keeps an older effect from clearing a newer one.
    public static void setPlayTag(ImageView imageEffect, String playTms) {
        if (imageEffect != null) {
            try {
                imageEffect.setTag(R.id.v, playTms);
            } catch (Exception e) {
                LogU.exception(e);
            }
        }
    }
}
