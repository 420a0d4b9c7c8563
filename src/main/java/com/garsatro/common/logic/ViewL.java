/*
 * Static Android view helpers: running a callback after the first layout, sizing and loading
 * remote icons to a fixed height, scrolling lists to the top, clipping to rounded or circular
 * outlines, and setting badges, text and spans. loadIconFixedHeight keeps two view tags, one for
 * the URL already shown and one for a URL whose size is still being fetched on a background
 * thread, so a late result for a replaced URL is dropped. setLinkText and setHighlightWithSize
 * share one scheme: pairs of a marker string, "#" by default, enclose the spans, and all markers
 * are stripped from the shown text.
 */
package com.garsatro.common.logic;

import android.graphics.Outline;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.LinkModel;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;

import java.util.List;
import java.util.regex.Pattern;

public class ViewL {
    /**
     * The listener removes itself on its first callback, so l runs once and receives the view
     * itself as the result.
     */
    public static void runOnFirstLayout(View v, ResultListener l) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before calling l means a layout pass triggered inside l
                // cannot call it again.
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                l.onResult(v);
            }
        });
    }

    public static void loadIcon(String url, ImageView iv, int height) {
        loadIconFixedHeight(url, iv, height, false, true, 0);
    }

    /**
     * Sets the view to the given height and derives the width from the image's aspect ratio.
     * isForce reloads an icon that is already shown, and isAsync allows fetching the real size off
     * the UI thread when the URL yields none. fallbackWidth applies only on the synchronous path
     * when no size is known.
     */
    public static void loadIconFixedHeight(String url, final ImageView iv, final int height, final boolean isForce, boolean isAsync, final int fallbackWidth) {
        if (iv == null) {
            LogU.d("ViewL", "loadIconFixedHeight iv is NULL");
            return;
        }
        if (S.isNotEmpty(url)) {
            final int shownUrlKey = R.id.U;
            final int pendingUrlKey = R.id.W;
            // For the same URL as last shown, layout is kept as it is. Clearing the pending tag
            // also makes any in-flight size fetch skip its result.
            if (url.equals(iv.getTag(shownUrlKey))) {
                if (isForce || iv.getDrawable() == null) {
                    ImageU.loadFitCenter(iv, url);
                }
                iv.setTag(pendingUrlKey, "");
                iv.setVisibility(View.VISIBLE);
                return;//nếu là là ảnh đang hiển thị trước đó thì giữ nguyên không reload và thay thế
            }
            iv.getLayoutParams().height = height;
            // A null result is treated as "size unknown", which picks either the async fetch or
            // the fallback widths below.
            final int[] size = ImageL.parseImageSize(url);
            if (size == null && isAsync) {
                // INVISIBLE rather than GONE keeps the view's slot in the layout while the size is
                // fetched.
                iv.setVisibility(View.INVISIBLE);//ẩn tạm để lấy width thật
                // The pending tag records which URL this fetch belongs to, so the posted result
                // can check it is still wanted.
                iv.setTag(pendingUrlKey, url);
                ThreadL.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a background thread. Index 0 is read as the width and index 1 as
                        // the height.
                        final int[] realSize = ImageU.getRemoteBitmapSize(url);
                        // Example: a 200x100 image at height 50 gives width 200 * 50 / 100 = 100.
                        final int width = realSize[0], heightReal = realSize[1];
                        // Posts back to the UI thread, because layout params and image loading
                        // must touch the view there.
                        iv.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // If the view was cleared or given another URL meanwhile, the
                                    // tag no longer matches and the stale result is ignored.
                                    if (url.equals(iv.getTag(pendingUrlKey))) {
                                        // When the fetched size is unusable (zero), the width is
                                        // left as it was but the image is still loaded and shown.
                                        if (width > 0 && heightReal > 0) {
                                            iv.getLayoutParams().width = width * height / heightReal;
                                            iv.requestLayout();
                                        }
                                        ImageU.loadFitCenter(iv, url);
                                        iv.setTag(shownUrlKey, url);
                                        iv.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else {
                iv.setVisibility(View.VISIBLE);
                if (size != null) {
                    // Integer math truncates: a 300x150 size at height 61 gives 300 * 61 / 150 =
                    // 122.
                    iv.getLayoutParams().width = size[0] * height / size[1];
                } else if (fallbackWidth > 0) {
                    iv.getLayoutParams().width = fallbackWidth;
                } else {
                    // With no size and no fallback, the icon gets a square box of height by
                    // height.
                    iv.getLayoutParams().width = height;
                }
                iv.requestLayout();
                ImageU.loadFitCenter(iv, url);
                iv.setTag(shownUrlKey, url);
                iv.setTag(pendingUrlKey, "");
            }
        } else {
            // Hides the view and cancels any pending fetch. The shown-URL tag is kept, so if that
            // same URL returns later it only becomes visible again.
            iv.setTag(R.id.W, "");
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * Only ListView and RecyclerView are handled; other ViewGroups are left alone. A second scroll
     * 100 ms later makes the list land on the first row even if the first scroll has not finished.
     * Errors are only logged.
     */
    public static void scrollToTop(final ViewGroup v) {
        try {
            if (v instanceof ListView) {
                final ListView listView = (ListView) v;
                listView.smoothScrollToPosition(0);
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listView.setSelection(0);
                        } catch (Exception e2) {
                            LogU.logException(e2);
                        }
                    }
                },100);
            } else if (v instanceof RecyclerView) {
                final RecyclerView recyclerView = (RecyclerView) v;
                recyclerView.scrollToPosition(0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            recyclerView.scrollToPosition(0);
                        } catch (Exception e2) {
                            LogU.logException(e2);
                        }
                    }
                },100);
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * i is the corner radius in pixels. The outline is computed from the view's current size each
     * time it is requested, so it follows resizes. setClipToOutline makes the drawing actually
     * clip to it.
     */
    public static void setRoundCorner(View v, final int i) {
        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), i);
            }
        });
    }

    public static void setRoundCornerExtended(View v, final int i) {
        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                // The rectangle reaches i pixels below the view, so the bottom corners fall
                // outside and only the top two look rounded. A 100 px tall view with i = 16 gets a
                // 116 px rectangle whose lower arcs are clipped away.
                outline.setRoundRect(0, 0, w, h + i, i);
            }
        });
    }

    public static void setVisible(View v, boolean isVisible) {
        if (v == null) {
            return;
        }
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero or negative counts hide the badge. 100 or more shows "99+".
     */
    public static void setBadgeCount(TextView tv, int numbers) {
        if (tv == null) {
            return;
        }
        if (numbers > 0) {
            tv.setText(numbers > 99 ? "99+" : String.valueOf(numbers));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    public static void setCircleOutline(View view) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                // Half of the larger side, so a square view is clipped to a circle.
                float radius = Math.max(view.getWidth(), view.getHeight()) / 2.0F;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
    }

    /**
     * isEmpty also writes empty or null values as "". isVisibleIfValiable only ever makes the view
     * visible and never hides it. Types other than String, Integer and SpannableString are logged
     * and the text is left unchanged.
     */
    public static void setTextAny(TextView tv, Object o, boolean isEmpty, boolean isVisibleIfValiable) {
        if (tv == null) {
            LogU.d("setText", "textView is null, object = " + o);
            return;
        }
        if (o == null) {
            if (isEmpty) {
                tv.setText("");
                if (isVisibleIfValiable) {
                    tv.setVisibility(View.VISIBLE);//mới hiển thị khi set được
                }
            }
        } else if (o instanceof String) {
            if (isEmpty || !((String) o).isEmpty()) {
                tv.setText((String) o);
                if (isVisibleIfValiable) {
                    tv.setVisibility(View.VISIBLE);//mới hiển thị khi set được
                }
            }
        } else if (o instanceof Integer) {
            String s = S.intToString((Integer) o);
            if (isEmpty || !s.isEmpty()) {
                tv.setText(s);
                if (isVisibleIfValiable) {
                    tv.setVisibility(View.VISIBLE);//mới hiển thị khi set được
                }
            }
        } else if (o instanceof SpannableString) {
            if (isEmpty || ((SpannableString) o).length() > 0) {
                tv.setText((SpannableString) o);
                if (isVisibleIfValiable) {
                    tv.setVisibility(View.VISIBLE);//mới hiển thị khi set được
                }
            }
        } else {
            LogU.d("setText", "is unknow " + o);
        }
    }

    /**
     * The i-th LinkModel styles the i-th marked pair. If models outnumber pairs, the loop stops at
     * the first missing pair. Pairs beyond the list are still stripped but get no span.
     */
    public static void setLinkText(TextView tv, String fullText, final String locator, final List<LinkModel> list, final boolean isUnderline) {
        // With no links the raw text is shown, markers included.
        if (S.isEmptyList(list)) {
            tv.setText(fullText);
            return;
        }
        boolean isNullLocator = S.isEmpty(locator);
        try {
            // The shown text has every marker removed, so span indices below must be positions in
            // this stripped string.
            SpannableString s = new SpannableString(fullText.replace(isNullLocator ? "#" : locator,""));
            String text = fullText;

            int start = 0, spanEnd;
            for (final LinkModel m : list) {
                // Each marker is removed before the next search, so both indices are already
                // stripped positions. For "Read #terms# and #policy#", the first pass finds 5 and
                // then 10 ("terms"), and the second finds 15 and then 21 ("policy").
                int spanStart = text.indexOf(isNullLocator ? "#" : locator, start);
                text = text.replaceFirst(Pattern.quote(isNullLocator ? "#" : locator),"");
                spanEnd = text.indexOf(isNullLocator ? "#" : locator, spanStart+1);
                text = text.replaceFirst(Pattern.quote(isNullLocator ? "#" : locator),"");

                if (spanStart == -1 || spanEnd == -1) {
                    break;
                }
                start = spanEnd;
                // The click span is added only for a non-empty url. The colour and underline span
                // below is applied either way.
                if (S.isNotEmpty(m.url)) {
                    s.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            m.link();
                        }
                    }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                s.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(m.color_2);
                        ds.setUnderlineText(isUnderline);
                    }
                }, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // LinkMovementMethod is what delivers taps to the ClickableSpans. setMovementMethod
            // makes the TextView focusable and clickable, so the three calls after it switch that
            // off again.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setFocusable(false);
            tv.setClickable(false);
            tv.setLongClickable(false);
            tv.setText(s);
        } catch (Exception e) {
            // Any failure, such as a null fullText or a bad span range, falls back to the plain
            // text.
            LogU.logException(e);
            tv.setText(fullText);
        }
    }

    public static void setColorSpan(TextView tv, String fullText, int start, int end, int color) {
        try {
            SpannableString s = new SpannableString(fullText);
            // INCLUSIVE_EXCLUSIVE means text later inserted at start takes the colour, but text
            // inserted at end does not. An out-of-range start or end throws and falls back to
            // plain text.
            s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText(fullText);
        }
    }

    /**
     * Uses the same paired-mark scheme as setLinkText. textSizeDp is applied in dp (AbsoluteSizeSpan
     * with dip=true).
     */
    public static void setHighlightWithSize(TextView tv, String fullText, int color, int textSizeDp, String wordSeparator) {
        boolean isNullLocator = S.isEmpty(wordSeparator);
        try {
            SpannableString s = new SpannableString(fullText.replace(isNullLocator ? "#" : wordSeparator,""));
            String remaining = fullText;

            int searchFrom = 0;
            // Loops until no further complete pair is found, and every pair is highlighted.
            while (true) {
                int spanStart = remaining.indexOf(isNullLocator ? "#" : wordSeparator, searchFrom);
                remaining = remaining.replaceFirst(Pattern.quote(isNullLocator ? "#" : wordSeparator),"");
                int spanEnd = remaining.indexOf(isNullLocator ? "#" : wordSeparator, spanStart+1);
                remaining = remaining.replaceFirst(Pattern.quote(isNullLocator ? "#" : wordSeparator),"");

                if (spanStart == -1 || spanEnd == -1) {
                    break;
                }

                // The size span is added only for a positive size, so setHighlight, which passes
                // 0, changes only the colour.
                if (textSizeDp > 0) {
                    s.setSpan(new AbsoluteSizeSpan(textSizeDp, true), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                s.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                searchFrom = spanEnd;
            }
            tv.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
            tv.setText(fullText);
        }
    }

    public static void setHighlight(TextView tv, String fullText, int color, String wordSeparator) {
        setHighlightWithSize(tv, fullText, color, 0, wordSeparator);
    }
}
