/*
 * Shows a row of timed prop badges, each with an image and a countdown to the prop's endTms.
 * setPropList reuses existing child views, trims extra ones, inflates any that are missing, and
 * binds each to its model, which is stored as the view's tag. refreshCountdowns later re-reads
 * those tags, hides expired props and hides the whole container once no child is visible. onLoad
 * has to run first: until then the container is null and every update is skipped.
 */
package com.garsatro.laya.room.presenter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.TimeU;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomPropModel;

public class RoomPropP extends RoomBaseP<RoomPropP> {

    public LinearLayout propContainer;

    /**
     * One listener serves all prop views. It reads the model from the tag that bindPropView set
     * and does nothing when the model has no jump or the jump type is 0.
     */
    public final LimitClickListener propClickListener = new LimitClickListener() {
        @Override
        public void onLimitedClick(View v) {
            Object o = v.getTag();
            if (o instanceof RoomPropModel) {
                RoomPropModel model = (RoomPropModel) o;
                if (model.jump != null && model.jump.type != 0) {
                    JumpL.roomTo(activity, model.jump, true);
                }
            }
        }
    };


    public RoomPropP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        propContainer = findView(R.id.Gb);
    }

    @Override
    public void onShow() {
        setPropList(roomModel.propList);
    }

    public void setPropList(Object data) {
        // Before onLoad nothing is done, and the list is not even stored on roomModel.
        if (propContainer == null) return;
        // Any input that is not a BaseList becomes null. That null is stored on roomModel and the
        // container is hidden.
        BaseList<RoomPropModel> list = data instanceof BaseList ? (BaseList<RoomPropModel>)data : null;
        roomModel.propList = list;
        if (S.isEmpty(list)) {
            propContainer.setVisibility(View.GONE);
            return;
        }
        propContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = null;
        int size = list.size();
        // Removes views from the end so that children 0..size-1 are kept. For example, 5 children
        // and 3 props remove indexes 4 then 3.
        while (propContainer.getChildCount() > size) {
            propContainer.removeViewAt(propContainer.getChildCount() - 1);
        }
        for (int i = 0; i < size; i++) {
            View propView = null;
            if (i < propContainer.getChildCount()) {
                propView = propContainer.getChildAt(i);
            } else {
                if (inflater == null) {
                    inflater = LayoutInflater.from(propContainer.getContext());
                }
                // The click listener is attached only to newly inflated views; reused views
                // already have it.
                propView = inflater.inflate(R.layout.A1, propContainer, false);
                propView.setOnClickListener(propClickListener);
                propContainer.addView(propView);
            }
            bindPropView(propView, list.get(i));
        }
        // Even with a non-empty list every prop may already be expired, so visibility is worked
        // out again from the children.
        updateContainerVisibility();
    }

    public void refreshCountdowns() {
        // Once the container is GONE, it stays hidden here; only setPropList can show it again.
        if (propContainer == null || propContainer.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < propContainer.getChildCount(); i++) {
            View propView = propContainer.getChildAt(i);
            Object tag = propView.getTag();
            if (!(tag instanceof RoomPropModel)) continue;
            updateCountdown(propView, (RoomPropModel)tag);
        }
        updateContainerVisibility();
    }

    public final void updateContainerVisibility() {
        if (propContainer == null) return;
        for (int i = 0; i < propContainer.getChildCount(); i++) {
            if (propContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                propContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        propContainer.setVisibility(View.GONE);
    }

    public final void bindPropView(View propView, RoomPropModel prop) {
        ImageU.loadFitCenterIfNeeded((android.widget.ImageView)propView.findViewById(R.id.I1), prop.image);
        TextView countdownView = propView.findViewById(R.id.v4);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(prop.bgColor);
        bg.setCornerRadius(ScreenL.dpToPx(18.0F));
        countdownView.setBackground(bg);
        countdownView.setTextColor(prop.textColor);
        propView.setTag(prop);
        updateCountdown(propView, prop);
    }

    public final boolean updateCountdown(View propView, RoomPropModel prop) {
        long currentTms = TimeL.getCurrentTime();
        // Integer division truncates toward zero. A prop 500 ms past its end gives 0 and still
        // shows. Only one more than 1000 ms past gives a negative value and is hidden.
        long leftSeconds = (prop.endTms - currentTms) / 1000;
        if (leftSeconds < 0) {
            propView.setVisibility(View.GONE);
            return false;
        }
        propView.setVisibility(View.VISIBLE);
        TextView countdownView = propView.findViewById(R.id.v4);
        String countdown = TimeU.formatHoursMinutesSeconds(leftSeconds);
        // setText is skipped when the text is unchanged, so a refresh usually leaves the view
        // alone.
        if (!countdown.contentEquals(countdownView.getText())) {
            countdownView.setText(countdown);
        }
        return true;
    }

}
