/*
 * Binds each playlist entry to a row showing its 1-based number, title, optional author and
 * duration, tinting the selected row and, while RoomMusicL.playing is true, swapping its number
 * for an animated image. Taps and long presses go to the listener as menuPosition 0 and 1, which
 * RoomMusicDialog maps to play and delete.
 */
package com.garsatro.laya.room.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.OnListClickListener;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomAudioModel;

public class RoomMusicDialogAdapter extends RvAdapter<RoomAudioModel> {

    /**
     * Receives every row tap and long press; the dialog supplies it.
     */
    public final OnListClickListener listener;

    public RoomMusicDialogAdapter(BaseActivity activity, OnListClickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getItemLayout(int viewType, RoomAudioModel audioModel) {
        // One layout for every row regardless of view type.
        return R.layout.Y0;
    }

    @Override
    public void bindItem(RvHolder holder, RoomAudioModel audioModel, int position) {
        ImageView ivAni = holder.getView(R.id.E1);
        TextView tvNumber = holder.getView(R.id.W5);
        // Numbers start at 1, so position 0 shows "1".
        tvNumber.setText(String.valueOf(position + 1));

        TextView tvTitle = holder.getView(R.id.D5);
        TextView tvAuthor = holder.getView(R.id.C6);
        tvTitle.setText(audioModel.title);
        // The author text carries its own " - " separator so the row reads title - author; with no
        // author it is cleared, since holders are reused.
        if (S.hasText(audioModel.getAnchor())) {
            tvAuthor.setText(" - " + audioModel.getAnchor());
        } else {
            tvAuthor.setText("");
        }

        TextView tvDuration = holder.getView(R.id.K6);
        // The model's duration is formatted by TimeU as milliseconds.
        tvDuration.setText(TimeU.formatMillisAsMinutesSeconds(audioModel.duration));

        // The selected position is set by the dialog from RoomMusicL.currentIndex; both branches
        // set every color and visibility so a reused holder never keeps another row's look.
        if (this.isSelected(position)) {
            int color = S.getColor(R.color.b);
            tvNumber.setTextColor(color);
            tvTitle.setTextColor(color);
            tvAuthor.setTextColor(color);
            tvDuration.setTextColor(color);
            if (RoomMusicL.playing) {
                ivAni.setVisibility(View.VISIBLE);
                ImageU.loadResource(ivAni, R.drawable.d0, 1);
                holder.setVisibilityById(R.id.W5, View.GONE);
            } else {
                ivAni.setVisibility(View.GONE);
                holder.setVisibilityById(R.id.W5, View.VISIBLE);
            }
        } else {
            ivAni.setVisibility(View.GONE);
            holder.setVisibilityById(R.id.W5, View.VISIBLE);
            tvNumber.setTextColor(-1);
            tvTitle.setTextColor(-1);
            tvAuthor.setTextColor(-1);
            tvDuration.setTextColor(-6710887);
        }

        // The listeners capture the bound position, so they report the index as of the last bind.
        holder.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position, 0);
            }
        });
        holder.setItemLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so it is not also handled as a tap.
                listener.onItemClick(position, 1);
                return true;
            }
        });

    }
}
