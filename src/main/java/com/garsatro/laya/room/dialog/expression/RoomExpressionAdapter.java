/*
 * Grid-cell adapter for one expression panel. Every cell uses layout u1 and shows the expression's
 * icon and name.
 */
package com.garsatro.laya.room.dialog.expression;

import android.widget.ImageView;

import com.garsatro.common.image.ImageU;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomExpressionModel;

/**
 * 房间表情弹窗 —— 单格适配器
 */
public class RoomExpressionAdapter extends RvAdapter<RoomExpressionModel> {
    public RoomExpressionAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getItemKey(int position, RoomExpressionModel item) {
        return R.layout.u1;
    }

    @Override
    public void bindItem(RvHolder holder, RoomExpressionModel model, int position) {
        // A positive iconResId wins and loads a bundled resource. Otherwise the icon field is
        // loaded; both are fitted to center.
        if (model.iconResId > 0) {
            ImageU.loadResourceFitCenterIfNeeded((ImageView) holder.getView(R.id.Y0), model.iconResId, 0);
        } else {
            ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.Y0), model.icon);
        }
        holder.setText(R.id.D5, model.name);
    }
}
