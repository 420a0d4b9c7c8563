/*
 * Shows the room host's name, anchor level and id badge. bindUser is the entry point: it sets the
 * level text, shows the badge only for a positive uid, then calls refreshName. For seat state 2,
 * refreshName shows the running live duration on the self view and the user's colored name
 * otherwise. refreshLiveTime is called often and rewrites the text only when the formatted
 * duration has changed. onLoad must run first to fill the view fields; until then each method
 * skips the missing view.
 */
package com.garsatro.laya.room.presenter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.util.TimeU;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

/**
 * 直播间房主信息
 */
public class RoomHostP extends RoomBaseP<RoomHostP> {
    public TextView nameView;
    public TextView levelView;
    public View badgeView;

    public RoomHostP(RoomModelView view) {
        super(view);
    }

    @Override
    public void onLoad() {
        nameView = findView(R.id.d5);
        levelView = findView(R.id.c5);
        badgeView = findView(R.id.L);
    }

    /**
     * One TextView switches between duration mode and name mode, so each branch sets or resets the
     * typeface and font features itself; otherwise a name would keep the monospace font. A null
     * user or any other seat state hides the view.
     */
    public final void refreshName(RoomUserModel u) {
        if (nameView == null) return;

        if (u != null && u.seatState == 2) {
            if (modelView.isSelf) {
                // 直播中显示时长：等宽字体 + tnum，跳秒时数字宽度保持不变
                NameColorL.applyNameColor(nameView, null);
                nameView.setTypeface(Typeface.MONOSPACE);
                nameView.setFontFeatureSettings("tnum");
                nameView.setText(formatLiveTime());
            } else {
                nameView.setFontFeatureSettings(null);
                nameView.setTypeface(Typeface.DEFAULT);
                nameView.setText(u.name);
                NameColorL.applyNameColor(nameView, u);
            }
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * 把 roomModel.liveStartTime 转成已直播时长字符串。小于 1000000000000 的值视为秒级时间戳,
     * 乘以 1000 转成 ms;0 或负值按 0 处理。
     */
    public final String formatLiveTime() {
        // A null room model counts as a start of 0, which yields a duration of 0.
        long start = roomModel != null ? roomModel.liveStartTime : 0L;
        if (start > 0 && start < 1000000000000L) {
            // 秒级时间戳转毫秒
            start *= 1000L;
        }
        // The difference is whole seconds: a start 3725500 ms before now gives 3725. Math.max
        // turns a start later than the current time into 0 rather than a negative value.
        long diff = start > 0 ? Math.max(0, (TimeL.getCurrentTime() - start) / 1000) : 0;
        return TimeU.formatHoursMinutesSeconds(diff);
    }

    public void setLevel(int level) {
        if (levelView == null) return;
        levelView.setText(S.getStringWithHash(R.string.p3, level));
    }

    /**
     * Only the self view in seat state 2 shows a duration, so other views and users are left
     * untouched.
     */
    public void refreshLiveTime() {
        // 频繁刷新
        if (modelView.isSelf && nameView != null) {
            RoomUserModel u = modelView.currentUser;
            if (u != null && u.seatState == 2) {
                // 文本未变时不重复赋值
                String currentTime = formatLiveTime();
                // contentEquals compares against the current CharSequence, so a call within the
                // same second skips setText.
                if (!currentTime.contentEquals(nameView.getText())) {
                    nameView.setText(currentTime);
                }
            }
        }
    }

    public void bindUser(RoomUserModel u) {
        // A null user still clears the level to 0 before the badge and name are handled.
        setLevel(u != null ? u.levelAnchor : 0);

        if (badgeView != null) {
            // The id text view is looked up on each call, not cached in onLoad.
            if (u != null && u.uid > 0) {
                TextView idView = findView(R.id.O6);
                idView.setText(String.valueOf(u.showId()));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }
        refreshName(u);
    }
}
