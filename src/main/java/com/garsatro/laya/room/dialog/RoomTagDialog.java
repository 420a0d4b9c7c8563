/*
 * Shows a caller-supplied list of tags in a dialog and lets the user pick at most one. Each tap
 * reports the new choice to the listener at once: the tapped TagModel, or null when the already
 * selected tag is tapped again to clear it.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomDarkRvBinding;
import com.garsatro.laya.model.TagModel;

import java.util.List;

public class RoomTagDialog extends BaseBindingDialog<MDialogRoomDarkRvBinding> {

    public final List tags;
    public final ResultListener listener;

    public RoomTagDialog(BaseActivity page, List tags, ResultListener listener) {
        super(page);
        setMatchParentHeight(ScreenL.dpToPx(200.0F));
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public void initView() {
        binding.tvTitle.setText(S.getStringById(R.string.R3));
        // The cast requires the recycler view's parent to be a ConstraintLayout; any other parent
        // would throw here.
        ConstraintLayout.LayoutParams rvParams = (ConstraintLayout.LayoutParams) recyclerPresenter.plainRecyclerView.getLayoutParams();
        rvParams.setMarginEnd(ScreenL.dpToPx(15.0F));
        recyclerPresenter.setSpacing(3).setAdapter(new RvAdapter<TagModel>(activity) {
            @Override
            public int getItemLayout(int position, TagModel model) {
                return R.layout.C1;
            }

            @Override
            public void bindItem(RvHolder holder, TagModel model, int position) {
                holder.setText(R.id.I6, model.name);
                // The adapter's selected position drives the item's selected view state, so only
                // the chosen tag is drawn as selected.
                holder.itemView.setSelected(isSelected(position));
            }
        }, tags).setOnItemClickListener(new RvAdapter.OnItemClickListener<TagModel>() {
            @Override
            public void onItemClick(View view, TagModel model, int position) {
                // Example: with tag 2 selected, tapping tag 2 sets position -1 and reports null,
                // while tapping tag 4 selects 4 and reports its model.
                if (recyclerPresenter.adapter.isSelected(position)) {
                    recyclerPresenter.adapter.selectPosition(-1);
                    listener.onResult(null);
                } else {
                    recyclerPresenter.adapter.selectPosition(position);
                    listener.onResult(model);
                }
            }
        });
    }
}
