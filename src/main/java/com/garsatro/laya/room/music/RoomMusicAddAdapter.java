/*
 * Binds each RoomAudioModel to a row of the local music picker: title, an artist line only when
 * one exists, the duration, a playing indicator and an add toggle. Tapping the toggle flips isAdd
 * on the model itself, which RoomMusicActivity later reads from the adapter's data to save the
 * selection. Partial refreshes tagged "select" or "play" redraw just the toggle icon or the
 * playing state instead of rebinding the whole row.
 */
package com.garsatro.laya.room.music;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomAudioModel;

import java.util.Iterator;
import java.util.List;

/**
 * @description 本机音乐选择列表
 */
public class RoomMusicAddAdapter extends RvAdapter<RoomAudioModel> {

    public RoomMusicAddAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindItem(RvHolder holder, RoomAudioModel item, int position) {
        ViewL.setRoundCorner(holder.getView(R.id.h0), ScreenL.dpToPx(8.0F));
        holder.setText(R.id.d4, item.title);
        TextView textView = (TextView) holder.getView(R.id.b4);
        // The artist line is hidden rather than left blank when the anchor text is empty.
        if (S.isNotEmpty(item.getAnchor())) {
            textView.setText(item.getAnchor());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // duration is in milliseconds, as read from MediaStore.
        holder.setText(R.id.c4, TimeU.formatMillisAsMinutesSeconds(item.duration));
        // 状态仅用于显示
        holder.getView(R.id.i0).setSelected(item.isPlaying);
        // The title colour follows isPlaying here and in the "play" payload branch, so both paths
        // must stay in sync.
        holder.setTextColor(R.id.d4, item.isPlaying ? S.getColor(R.color.b) : Color.WHITE);
        // 是否已经添加进play acitivty
        ImageView view = (ImageView) holder.getView(R.id.g0);
        view.setImageResource(item.isAdd ? R.drawable.B : R.drawable.Q);
        // A new listener is set on each bind and captures this bind's item and position.
        view.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                item.isAdd = !item.isAdd;
                notifyItemChanged(position, "select");
            }
        });
    }

    @Override
    public void onBindItemPayloads(RvHolder holder, RoomAudioModel model, int position, List payloads) {
        // 只处理第一个局部刷新标记
        Iterator iterator = payloads.iterator();
        if (iterator.hasNext()) {
            Object payload = iterator.next();
            if ("select".equals(payload)) {
                // 图标刷新
                ((ImageView) holder.getView(R.id.g0)).setImageResource(model.isAdd ? R.drawable.B : R.drawable.Q);
                return;
            }
            if ("play".equals(payload)) {
                // 图标刷新
                holder.getView(R.id.i0).setSelected(model.isPlaying);
                holder.setTextColor(R.id.d4, model.isPlaying ? S.getColor(R.color.b) : Color.WHITE);
            }
        }
    }

    @Override
    public int getItemKey(int position, RoomAudioModel model) {
        return R.layout.w1;
    }
}
