/*
 * Tab-strip adapter for the expression dialog. Each panel gets one tab with layout v1, showing the
 * panel's icon and name along with its selected state.
 */
package com.garsatro.laya.room.dialog.expression;

import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.image.ImageU;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomExpressionPanelModel;

/**
 * 房间表情弹窗 —— 顶部标签适配器
 */
public class RoomExpressionTabAdapter extends RvAdapter<RoomExpressionPanelModel> {

    public RoomExpressionTabAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getItemKey(int position, RoomExpressionPanelModel item) {
        return R.layout.v1;
    }

    @Override
    public void bindItem(RvHolder holder, RoomExpressionPanelModel model, int position) {
        ImageView iconView = (ImageView) holder.getView(R.id.Y0);
        TextView nameView = (TextView) holder.getView(R.id.D5);
        // A positive iconResId loads a bundled resource. Otherwise the panel's icon field is
        // loaded, fitted to center.
        if (model.iconResId > 0) {
            ImageU.loadResourceFitCenterIfNeeded(iconView, model.iconResId, 0);
        } else {
            ImageU.loadFitCenterIfNeeded(iconView, model.icon);
        }
        nameView.setText(model.name);
        // Selection state is reapplied on every bind, because a recycled holder may still carry
        // another tab's state.
        setItemSelected(holder, position);
    }
}
