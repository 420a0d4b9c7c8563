/*
 * Styles a chat bubble: it sets the background image and the text, with the sender's name in
 * front. A bubble image is loaded asynchronously and cached by URL in bitmapCache. The view's tag
 * holds the URL last requested, so a late load does not overwrite a view that has since been set
 * to another URL. When a custom textColor is given, the text color follows the background. While
 * an image is loading or after it fails, the default background i1 shows with defaultTextColor.
 * Once the image is applied, or when there is no image URL, textColor is used. setContent builds
 * the "@name content" text with a clickable, colored name span.
 */
package com.garsatro.laya.room.logic;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.BitmapResultListener;
import com.garsatro.common.image.CapInsetsDrawable;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.HashMap;
import java.util.Map;

public class RoomPopL {

    /**
     * Bitmaps keyed by image URL. A hit lets setPop apply the background at once without loading.
     */
    public static final Map<String, Bitmap> bitmapCache = new HashMap<>();

    public static void setPop(BaseActivity activity, RoomModelView roomView, View view, TextView tvContent, String content, boolean bodyLoaded,
                              String imgUrl, int defaultTextColor, int textColor, RoomUserModel user){
        // textColor 0 means no custom color, so the text is set once here with defaultTextColor
        // and the branches below only change the background.
        boolean hasTextColor = textColor!=0;
        if(!hasTextColor){
            setContent(roomView, tvContent, content, bodyLoaded, defaultTextColor, user);
        }
        try {
            // The tag is set before loading so the callback can check that the view still wants
            // this URL.
            view.setTag(imgUrl);
            if (S.isNotEmpty(imgUrl)) {
                if (!bitmapCache.containsKey(imgUrl)) {
                    // The default background shows until the bitmap arrives.
                    view.setBackgroundResource(R.drawable.i1);
                    if (hasTextColor) {
                        setContent(roomView, tvContent, content, bodyLoaded, defaultTextColor, user);
                    }
                    ImageU.loadBitmap(imgUrl, new BitmapResultListener() {
                        @Override
                        public void onBitmapResult(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Only non-null bitmaps are cached. A failed load returns here,
                                // leaving the default background and defaultTextColor in place.
                                bitmapCache.put(imgUrl, bitmap);
                            }else{
                                LogU.log("RoomPopL", "setPop load fail");
                                return;
                            }
                            if (activity != null && !activity.isFinishing()) {
                                // The callback posts its view changes to the UI thread with
                                // runOnUiThread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // If the view was set to another URL, or to null,
                                            // meanwhile, the bitmap stays cached but is not
                                            // applied to this view.
                                            if (!activity.isFinishing() && view.getTag() != null && view.getTag().equals(imgUrl)) {
                                                Drawable drawable = bitmapToDrawable(bitmap);
                                                view.setBackground(drawable);
                                                if (hasTextColor) {
                                                    setContent(roomView, tvContent, content, bodyLoaded, textColor, user);
                                                }
                                            }
                                        } catch (Exception e) {
                                            LogU.error("RoomPopL", "setPop", e);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    Bitmap bitmap = bitmapCache.get(imgUrl);
                    // A key mapped to null is treated like a failed load: default background and
                    // defaultTextColor.
                    if(bitmap!=null){
                        Drawable drawable = bitmapToDrawable(bitmap);
                        view.setBackground(drawable);
                        if (hasTextColor) {
                            setContent(roomView, tvContent, content, bodyLoaded, textColor, user);
                        }
                    }else{
                        LogU.log("RoomPopL", "setPop exist fail");
                        view.setBackgroundResource(R.drawable.i1);
                        if (hasTextColor) {
                            setContent(roomView, tvContent, content, bodyLoaded, defaultTextColor, user);
                        }
                    }
                }
            } else {
                // With no image URL the default background is used, but a custom textColor is
                // still applied.
                view.setBackgroundResource(R.drawable.i1);
                if (hasTextColor) {
                    setContent(roomView, tvContent, content, bodyLoaded, textColor, user);
                }
            }
        } catch (Exception e) {
            LogU.error("RoomPopL", "setPop", e);
        }
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap){
        // A bitmap carrying a valid nine-patch chunk becomes a NinePatchDrawable with empty
        // padding; any other bitmap is wrapped in a CapInsetsDrawable.
        if(NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            Rect padding = new Rect();
            return new NinePatchDrawable(S.getResources(), bitmap, bitmap.getNinePatchChunk(), padding, null);
        }
        CapInsetsDrawable capInsetsDrawable = new CapInsetsDrawable(bitmap);
        return capInsetsDrawable;
    }

    public static void setContent(RoomModelView roomView, TextView tvContent, String content, boolean bodyLoaded, int textColor, RoomUserModel user){
        // A color of 0 leaves the TextView untouched, including its text.
        if(textColor==0){
            LogU.debug("RoomPopL", "setContentColor 0");
            return;
        }
        tvContent.setTextColor(textColor);
        if(user!=null){
            try {
                // Example: name "Ann" and content "hi" give "@Ann hi", and every span below covers
                // [0,4), the "@Ann" part.
                String userName = "@"+user.name;
                String fullText = userName + " " + content;
                int startIndex = 0;
                int endIndex = userName.length();
                SpannableString spannableString = new SpannableString(fullText);
                // The name is clickable only when a roomView is given to open the user dialog.
                if(roomView!=null) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            roomView.showUserDialog(user);
                        }
                    };
                    spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // When user.uid equals My.getUid(), the name also gets a yellow background.
                if(user.uid==My.getUid()){
                    BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(0xFFFFE74C);
                    spannableString.setSpan(backgroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The span colors the name orange and turns its underline off.
                UnderlineSpan underlineSpan = new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(0xFFFF9731);
                        ds.setUnderlineText(false);
                    }
                };
                spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setMovementMethod lets the ClickableSpan receive taps. It also makes the
                // TextView focusable and clickable, and the next three calls reset those flags
                // after it.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setFocusable(false);
                tvContent.setClickable(false);
                tvContent.setLongClickable(false);
                tvContent.setText(spannableString);
            }catch (Exception e){
                LogU.exception(e);
                // On any failure the plain content is shown without the name prefix.
                tvContent.setText(content);
            }
        }else {
            tvContent.setText(content);
        }
        // A new layout pass is requested only when bodyLoaded is true.
        if (bodyLoaded) {
            tvContent.requestLayout();
        }
    }
}
