/*
 * Bottom dialog that lists a radio page model's playlist, highlights the entry matching the
 * model's current program, and hands a tapped different program to the ResultListener. Nothing is
 * fetched here: onCreateContent passes the model's playlist straight to onLoadData. onLoadData
 * finds the selected row, pushes it and the list to the recycler presenter, and switches between
 * the loading view and the list. Refresh is switched off on the presenter in initView, so the
 * playlist only changes if onLoadData is called again.
 */
package com.garsatro.laya.radio.dialog;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.databinding.DialogBottomXrvLoadingWhiteBinding;
import com.garsatro.common.dialog.base.BaseLoadDialog;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioProgramPageModel;

/**
 * 电台节目列表弹窗
 */
public class RadioPlaylistDialog extends BaseLoadDialog<DialogBottomXrvLoadingWhiteBinding> {

    /**
     * May be null; each use in this class checks it, and its program field, before reading them.
     */
    public final RadioProgramPageModel pageModel;
    /**
     * Optional; a null listener means item taps just close the dialog.
     */
    public final ResultListener resultListener;

    public RadioPlaylistDialog(BaseActivity activity, RadioProgramPageModel pageModel, ResultListener resultListener) {
        super(activity);
        // 底部弹出，宽占满，高为屏幕的三分之二（同其它列表弹窗）
        setTwoThirdsHeightDim(false);
        setCanceledOnTouchOutside(false);
        this.pageModel = pageModel;
        this.resultListener = resultListener;
    }

    @Override
    public void onCreateContent() {
        RadioProgramPageModel p = pageModel;
        // A null page model passes null instead of a playlist.
        onLoadData(p == null ? null : p.playlist);
    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public void initView() {
        setMessage(R.string.T0);
        RvAdapter<RadioProgramModel> adapter = new RvAdapter<RadioProgramModel>(activity) {
            @Override
            public void bindItem(RvHolder holder, RadioProgramModel item, int position) {
                ImageView cover = holder.getView(R.id.t0);
                ImageU.loadPlaceholderRoundedIfNeeded(cover, item.cover, ScreenL.dpToPx(8.0F));
                TextView name = holder.getView(R.id.D5);
                TextView duration = holder.getView(R.id.B4);
                name.setText(item.name);
                duration.setText(TimeU.formatMinutesSeconds(item.duration));
                // The highlighted row is whichever position onLoadData passed to selectPosition.
                // Selected rows use colour b for both texts; other rows show a black name and a
                // colour-a duration.
                boolean selected = isSelected(position);
                name.setTextColor(selected ? S.getColor(R.color.b) : Color.BLACK);
                duration.setTextColor(S.getColor(selected ? R.color.b : R.color.a));
            }

            @Override
            public int getItemKey(int position, RadioProgramModel item) {
                // Every row uses the same layout, which also serves as its item key.
                return R.layout.c0;
            }
        };
        recyclerPresenter.useDefaultLayout().setAdapter(adapter).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioProgramModel>() {
            @Override
            public void onItemClick(View view, RadioProgramModel item, int position) {
                // Tapping the program already current, or any tap when there is no current program
                // to compare with, closes the dialog without notifying the listener.
                if (item == null || pageModel == null || pageModel.program == null || item.programId == pageModel.program.programId) {
                    dismiss();
                    return;
                }
                if (resultListener != null) {
                    resultListener.onResult(item);
                }
                dismiss();
            }
        });
        recyclerPresenter.setRefreshEnabled(false, false);
    }

    @Override
    public void onLoadData(Object o) {
        BaseList list = (BaseList) o;
        // 0 stands for no current program; the search below also skips ids of 0 or less, leaving
        // -1 so no row is highlighted.
        long selectedProgramId = pageModel == null || pageModel.program == null ? 0 : pageModel.program.programId;
        int selectedPosition = -1;
        if (S.isNotEmpty(list) && selectedProgramId > 0) {
            // Linear scan; if the playlist holds the same programId twice, the first occurrence is
            // highlighted.
            for (int i = 0; i < list.size(); i++) {
                RadioProgramModel item = (RadioProgramModel) list.get(i);
                if (item != null && item.programId == selectedProgramId) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // With no match this passes -1.
        recyclerPresenter.adapter.selectPosition(selectedPosition);
        recyclerPresenter.setData(list);
        if (S.isEmpty(list)) {
            refreshLoading();
        } else {
            hideLoading();
            // Position 0 needs no scroll and -1 means no match, so the list only scrolls for a
            // match at index 1 or later.
            if (selectedPosition > 0 && recyclerPresenter.recyclerView != null) {
                recyclerPresenter.recyclerView.scrollToPosition(selectedPosition);
            }
        }
    }

    @Override
    public Object getData() {
        return null;
    }
}
