/*
 * Binds user-related views: the id card, the follow button, level and medal backgrounds, the VIP
 * icon and a row of badge images. Most helpers map a small integer code to a drawable or string
 * and hide the view for the zero or fallback case. The follow helpers work together: toggleFollow
 * and setFollowState set text and selection from the relation code, then bindFollowClick attaches
 * a click that calls the join or remove endpoint and computes the next relation. bindBadgesFull
 * reuses a container's children, keeping an optional fan-level view in slot 0 and ImageViews after
 * it; the bindImages family routes into it with no fan level.
 */
package com.garsatro.laya.logic;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultIntListener;
import com.garsatro.common.event.EventL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.Utils;
import com.garsatro.common.view.tv.MarqueeTextView;
import com.garsatro.laya.R;
import com.garsatro.laya.model.FansClubLevelModel;

import org.json.JSONObject;

import java.util.List;

public class UserL {

    /**
     * A robot id counts only when it is positive and differs from uid. In that case the robot
     * drawables and colour are used, and robotId, not uid, is the number shown and copied. Colours
     * are literal ARGB ints. The copy click is attached only when showCopy is true and the layout
     * has an s0 view, and the listener goes on the whole card.
     */
    public static void bindUserCard(View itemView, long uid, long robotId, boolean showCopy, boolean settingStyle) {
        boolean robot = robotId > 0 && robotId != uid;
        itemView.setBackgroundResource(robot ? R.drawable.G1 : R.drawable.I1);

        ImageView vip = itemView.findViewById(R.id.w2);
        vip.setImageResource(robot ? R.drawable.C : R.drawable.I);

        TextView tv = itemView.findViewById(R.id.O6);
        tv.setTextColor(robot ? -29645 : (settingStyle ? 0xFFFFFFFF : -7829368));
        tv.setText(String.valueOf(robot ? robotId : uid));

        ImageView copy = itemView.findViewById(R.id.s0);
        if (copy != null && showCopy) {
            copy.setVisibility(View.VISIBLE);
            copy.setImageResource(robot ? R.drawable.G : (settingStyle ? R.drawable.H : R.drawable.F));
            itemView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    // Reads tv's text at click time, so the copied value follows any later setText
                    // on the same view.
                    Utils.copyToClipboard(tv.getText().toString(), true);
                }
            });
        }
        itemView.setVisibility(View.VISIBLE);
    }

    /**
     * Each colour string from the model is passed to FormatU.parseColor together with a literal
     * ARGB fallback.
     */
    public static void bindFansLevel(View itemView, FansClubLevelModel fansClubLevel, int rightMargin) {
        TextView tv = itemView.findViewById(R.id.E4);
        ImageView img = itemView.findViewById(R.id.x0);
        tv.setText(fansClubLevel.name);
        tv.setTextColor(FormatU.parseColor(fansClubLevel.nameColor, -16747672));
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        gd.setColors(new int[]{FormatU.parseColor(fansClubLevel.startColor, -5046307), FormatU.parseColor(fansClubLevel.endColor, -6094881)});
        // Radii are x/y pairs for the top-left, top-right, bottom-right and bottom-left corners.
        // The left corners stay square, and the large 10000 values round the right end as far as
        // the view's height allows.
        gd.setCornerRadii(new float[]{0, 0, 10000, 10000, 10000, 10000, 0, 0});
        tv.setBackground(gd);
        ImageU.loadFitCenterIfNeeded(img, fansClubLevel.icon);

        // Existing LinearLayout params are reused and changed in place. Any other type is replaced
        // by wrap_content (-2) LinearLayout params, so the view is expected to sit inside a
        // LinearLayout.
        boolean linear = itemView.getLayoutParams() instanceof LinearLayout.LayoutParams;
        ViewGroup.MarginLayoutParams lp = linear ?
                (LinearLayout.LayoutParams) itemView.getLayoutParams() :
                new LinearLayout.LayoutParams(-2, -2);
        lp.setMarginEnd(rightMargin);
        itemView.setLayoutParams(lp);
    }

    /**
     * Shows the formatted level, but never below 16: a formatted 3 is shown as 16 and 20 as 20.
     * Zero or negative levels hide the view.
     */
    public static void setLevelText(TextView view, int level) {
        if (level > 0) {
            int number = FormatU.formatLevel(level);
            view.setText(String.valueOf(Math.max(number, 16)));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A relation below 1 means not followed: the view is unselected with text p; otherwise it is
     * selected with text s. pressView falls back to textView, so at least one of them must be
     * non-null.
     */
    public static void toggleFollow(BaseActivity activity, boolean usePress, View pressView, TextView textView, long uid, int relation, ResultIntListener resultIntListener) {
        boolean follow = relation < 1;
        if (pressView == null) pressView = textView;
        if (follow) {
            pressView.setSelected(false);
            if (textView != null) textView.setText(S.getStringById(R.string.p));
        } else {
            pressView.setSelected(true);
            if (textView != null) textView.setText(S.getStringById(R.string.s));
        }
        bindFollowClick(activity, usePress, pressView, textView, uid, relation, resultIntListener);
    }

    /**
     * follow is fixed when the listener is attached, so a click always performs the action for the
     * relation passed in here.
     */
    public static void bindFollowClick(BaseActivity activity, boolean usePress, View pressView, TextView textView, long uid, int relation, final ResultIntListener resultIntListener) {
        final boolean follow = relation < 1;
        pressView.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.request(follow ? "api/relation/follow/join" :
                                "api/relation/follow/remove").targetUid(uid).execute();
                    }

                    @Override
                    public void loadOK(Object bm) {
                        JSONObject object = ((BaseModel) bm).data();
                        int followStatus = object.optInt("followStatus");
                        boolean followed = followStatus == 2;
                        // After a join, followStatus 2 gives relation 2 and anything else gives 1;
                        // after a remove the relation becomes 0. For example, relation 0 with a
                        // server answer of 2 gives nextRelation 2.
                        int nextRelation = follow ? (followed ? 2 : 1) : 0;
                        if (resultIntListener != null) resultIntListener.onIntResult(nextRelation);
                        // Only with usePress does this re-run toggleFollow, which rebinds the
                        // click with nextRelation. Otherwise the next click repeats the same
                        // action unless the caller rebinds.
                        if (usePress) toggleFollow(activity, true, pressView, textView, uid, nextRelation, resultIntListener);
                        // Broadcast the new follow relation
                        EventL.post(1010, uid, nextRelation);
                    }
                };
            }
        });
    }

    /**
     * Relations 2 and 1 show r and s, selected; any other value shows q in compact mode or p
     * otherwise, unselected. usePress is false, so after a click the text stays as set here until
     * the caller refreshes it from resultIntListener.
     */
    public static void setFollowState(BaseActivity activity, TextView textView, long uid, int relation, boolean compact, ResultIntListener resultIntListener) {
        if (relation == 2) {
            textView.setText(S.getStringById(R.string.r));
            textView.setSelected(true);
        } else if (relation == 1) {
            textView.setText(S.getStringById(R.string.s));
            textView.setSelected(true);
        } else {
            textView.setText(S.getStringById(compact ? R.string.q : R.string.p));
            textView.setSelected(false);
        }
        bindFollowClick(activity, false, textView, textView, uid, relation, resultIntListener);
    }

    /**
     * levelType 0 hides the view; 1 picks j, and every other non-zero value picks f.
     */
    public static void setLevelBackground(View view, int levelType) {
        if (levelType == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setBackgroundResource(levelType == 1 ? R.drawable.j : R.drawable.f);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as setLevelBackground, using l and g.
     */
    public static void setLevelBackgroundAlt(View view, int levelType) {
        if (levelType == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setBackgroundResource(levelType == 1 ? R.drawable.l : R.drawable.g);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule, with k and h as the image sources.
     */
    public static void setLevelImage(ImageView view, int levelType) {
        if (levelType == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(levelType == 1 ? R.drawable.k : R.drawable.h);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * medalType 0 hides the image and gives the row the plain y1 background. A value of 1 uses m
     * with E1, and any other value uses i with D1. row may be null, but image may not.
     */
    public static void setMedalStyle(View row, ImageView image, int medalType) {
        if (medalType == 0) {
            image.setVisibility(View.GONE);
            if (row != null) row.setBackgroundResource(R.drawable.y1);
        } else {
            image.setImageResource(medalType == 1 ? R.drawable.m : R.drawable.i);
            image.setVisibility(View.VISIBLE);
            if (row != null) row.setBackgroundResource(medalType == 1 ? R.drawable.E1 : R.drawable.D1);
        }
    }

    /**
     * 1 and 2 pick z and y; any other value, including 0, falls back to x.
     */
    public static void setSexText(TextView view, int sex) {
        if (sex == 1) view.setText(S.getStringById(R.string.z));
        else if (sex == 2) view.setText(S.getStringById(R.string.y));
        else view.setText(S.getStringById(R.string.x));
    }

    /**
     * Empty text hides the view instead of scrolling nothing.
     */
    public static void setMarqueeText(MarqueeTextView view, String text) {
        if (S.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setScrollText(text, 1000, false);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses 16dp-tall badges with 5dp spacing and does not force the parent scroll view visible.
     */
    public static void bindBadges(ViewGroup viewGroup, FansClubLevelModel fansClubLevel, List<String> imgs) {
        bindBadgesFull(viewGroup, fansClubLevel, imgs, ScreenL.dpToPx(16.0F), ScreenL.dpToPx(5.0F), false);
    }

    public static void bindBadgesFull(ViewGroup viewGroup, FansClubLevelModel fansClubLevel, List<String> imgs, int height, int margin, boolean forceShow) {
        if (viewGroup == null) return;
        boolean hasFan = fansClubLevel != null;
        boolean hasImg = S.isNotEmpty(imgs);
        boolean show = hasFan || hasImg;
        viewGroup.setVisibility(show ? View.VISIBLE : View.GONE);
        // With forceShow true the scroll parent stays visible even when the group itself is gone.
        showParentScroll(viewGroup, show || forceShow);
        if (!show) {
            viewGroup.removeAllViews();
            return;
        }

        // idx is the next child slot to fill. When a fan level is present, slot 0 holds the
        // fan-level view, recognised by its D8 id.
        int idx = 0;
        if (hasFan) {
            // Reuses the fan-level view already at slot 0; otherwise it inflates t2 without
            // attaching it, so it can be inserted at idx.
            View fanLevel = viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0).getId() == R.id.D8 ?
                    viewGroup.getChildAt(0) :
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.t2, viewGroup, false);
            if (fanLevel.getParent() != viewGroup) viewGroup.addView(fanLevel, idx);
            // The fan view gets an end margin only when images follow it.
            bindFansLevel(fanLevel, fansClubLevel, hasImg ? margin : 0);
            idx++;
        } else if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0).getId() == R.id.D8) {
            viewGroup.removeViewAt(0);
        }

        int imgCount = hasImg ? imgs.size() : 0;
        // Trims from the end until at most idx + imgCount children remain. For example, a fan view
        // plus 2 images leaves 3 children and drops any beyond them.
        while (viewGroup.getChildCount() > idx + imgCount) {
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
        }

        for (int i = 0; i < imgCount; i++) {
            View child = idx < viewGroup.getChildCount() ? viewGroup.getChildAt(idx) : null;
            ImageView img;
            LinearLayout.LayoutParams lp;
            // An ImageView in the slot is reused in place. Any other view there is replaced by a
            // new FIT_CENTER ImageView with wrap_content width and the given height. Reused params
            // are cast to LinearLayout params, so the group must be a LinearLayout.
            if (child instanceof ImageView) {
                img = (ImageView) child;
                lp = (LinearLayout.LayoutParams) img.getLayoutParams();
            } else {
                if (child != null) viewGroup.removeViewAt(idx);
                img = new ImageView(viewGroup.getContext());
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                lp = new LinearLayout.LayoutParams(-2, height);
                viewGroup.addView(img, idx, lp);
            }
            lp.height = height;
            // The last image has no end margin, so three images get margins of margin, margin and
            // 0.
            lp.setMarginEnd(i < imgs.size() - 1 ? margin : 0);
            img.setLayoutParams(lp);
            img.setVisibility(View.VISIBLE);
            ViewL.loadIcon(imgs.get(i), img, height);
            idx++;
        }
    }

    /**
     * Walks up the ancestors and sets visibility only on the first HorizontalScrollView. The loop
     * ends at the first parent that is not a View, so nothing changes when no such scroll view
     * exists.
     */
    public static void showParentScroll(View view, boolean show) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent instanceof HorizontalScrollView) {
                ((HorizontalScrollView) parent).setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            parent = parent.getParent();
        }
    }

    /**
     * Null or empty text hides the view and leaves its previous text in place.
     */
    public static void setOptionalText(TextView view, String text) {
        if (S.isNotEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * vipType 9 wins over robot, robot wins over vipType 2, and every other combination hides the
     * view.
     */
    public static void setVipIcon(ImageView view, int vipType, boolean robot) {
        if (vipType == 9) {
            view.setImageResource(R.drawable.a1);
            view.setVisibility(View.VISIBLE);
        } else if (robot) {
            view.setImageResource(R.drawable.b1);
            view.setVisibility(View.VISIBLE);
        } else if (vipType == 2) {
            view.setImageResource(R.drawable.Z0);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Applies setLevelBackground's mapping to the gender code, so 0 hides, 1 picks j and any other
     * value picks f.
     */
    public static void bindGender(View view, int gender) {
        setLevelBackground(view, gender);
    }

    /**
     * Forwards to bindImages; both end in bindBadgesFull with no fan level, a 16dp height and 5dp
     * spacing.
     */
    public static void bindIcons(ViewGroup viewGroup, List<String> imgs) {
        bindImages(viewGroup, imgs);
    }

    public static void bindImages(ViewGroup viewGroup, List<String> imgs) {
        bindImagesSized(viewGroup, imgs, ScreenL.dpToPx(16.0F), ScreenL.dpToPx(5.0F), false);
    }

    /**
     * Passing null as the fan level means any D8 fan view found at slot 0 is removed.
     */
    public static void bindImagesSized(ViewGroup viewGroup, List<String> imgs, int height, int margin, boolean forceShow) {
        bindBadgesFull(viewGroup, null, imgs, height, margin, forceShow);
    }
}
