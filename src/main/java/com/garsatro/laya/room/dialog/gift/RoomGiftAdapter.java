/*
 * Binds each gift cell in the room gift grid: icon, name, price (discounted, plain or hidden),
 * owned count, up to three tag images and a lock marker. The selected cell becomes a confirm view
 * that hands its model to the listener. selectGiftByCode moves the selection by gift code instead
 * of by position.
 */
package com.garsatro.laya.room.dialog.gift;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.base.RoomRvAdapter;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomGiftModel;

import java.util.List;

public class RoomGiftAdapter extends RoomRvAdapter<RoomGiftModel> {
    public final ResultListener listener;

    public RoomGiftAdapter(RoomModelView modelView, ResultListener listener) {
        super(modelView);
        this.listener = listener;
    }

    @Override
    public void bindItem(RvHolder holder, RoomGiftModel model, int position) {
        ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.Y0), model.icon);
        holder.tv(R.id.D5, model.name);

        final TextView tvPrice = (TextView) holder.getView(R.id.X5);
        // A higher original price counts as a discount: for 120 over 80, 120 goes into Y5, xb is
        // shown and 80 is drawn in the primary colour. This branch wins even at price 0, so 50
        // over 0 shows both.
        if (model.priceOriginal > model.price) {
            holder.tv(R.id.Y5, String.valueOf(model.priceOriginal));
            holder.setVisibility(R.id.xb, View.VISIBLE);

            tvPrice.setTextColor(ColorL.primaryColor);

            tvPrice.setText(String.valueOf(model.price));
            holder.setVisibility(R.id.wb, View.VISIBLE);
        } else if (model.price > 0) {
            holder.setVisibility(R.id.xb, View.GONE);

            tvPrice.setTextColor(Color.WHITE);
            tvPrice.setText(String.valueOf(model.price));
            holder.setVisibility(R.id.wb, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.xb, View.GONE);
            holder.setVisibility(R.id.wb, View.GONE);
        }

        if (model.count > 0) {
            holder.tv(R.id.u4, String.valueOf(model.count));
            holder.setVisibility(R.id.u4, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.u4, View.GONE);
        }

        // Tags fill the three image slots in order: a two-entry list shows q2 and r2 and hides s2,
        // entries past the third are ignored, and a null list hides all three.
        if (model.tagList != null) {
            if (!model.tagList.isEmpty()) {
                ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.q2), model.tagList.get(0));
                holder.setVisibility(R.id.q2, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.q2, View.GONE);
            }
            if (model.tagList.size() > 1) {
                ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.r2), model.tagList.get(1));
                holder.setVisibility(R.id.r2, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.r2, View.GONE);
            }
            if (model.tagList.size() > 2) {
                ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.s2), model.tagList.get(2));
                holder.setVisibility(R.id.s2, View.VISIBLE);
            } else {
                holder.setVisibility(R.id.s2, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.q2, View.GONE);
            holder.setVisibility(R.id.r2, View.GONE);
            holder.setVisibility(R.id.s2, View.GONE);
        }

        holder.setVisibility(R.id.C9, S.isNotEmpty(model.lock) ? View.VISIBLE : View.GONE);

        // The selected cell swaps its name for Lc, whose click passes this cell's model to the
        // listener. Unselected cells hide Lc, so only the selected cell can confirm.
        if (isSelected(position)) {
            holder.itemView.setSelected(true);

            holder.setVisibility(R.id.D5, View.GONE);

            final View vSelect = holder.getView(R.id.Lc);
            vSelect.setVisibility(View.VISIBLE);
            vSelect.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    listener.onResult(model);
                }
            });
        } else {
            holder.itemView.setSelected(false);

            holder.setVisibility(R.id.D5, View.VISIBLE);
            holder.setVisibility(R.id.Lc, View.GONE);
        }
    }

    @Override
    public int getItemLayout(int position, RoomGiftModel model) {
        return R.layout.S0;
    }

    /**
     * A linear scan stops at the first matching code, so duplicates resolve to the lowest index.
     * No match leaves the current selection unchanged.
     */
    public void selectGiftByCode(long code) {
        int index = -1;
        for (int i = 0; i < ensureDataList().size(); i++) {
            RoomGiftModel model = getItem(i);
            if (model.code == code) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            selectPosition(index);
        }
    }
}
