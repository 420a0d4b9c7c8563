/*
 * Room dialog that fetches the room's expression panels and shows one tab per panel over a pager
 * of five-column grids. getData loads the panels. setLoadedData keeps them in items and sets
 * dataChanged only when their string form differs, and showLoaded then rebuilds tabs and pages
 * through onShowComplete. Tab clicks move the pager, and page changes move the tab highlight.
 * Tapping an expression is throttled through the static RoomExpressionL.nextSendTime before the
 * send request goes out.
 */
package com.garsatro.laya.room.dialog.expression;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.adapter.BasePagerAdapter;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HttpApi;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.RecyclerViewUtil;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomExpressionBinding;
import com.garsatro.laya.room.base.RoomBaseLoadShowDialog;
import com.garsatro.laya.room.logic.RoomExpressionL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomExpressionModel;
import com.garsatro.laya.room.model.RoomExpressionPanelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间表情弹窗
 */
public class RoomExpressionDialog extends RoomBaseLoadShowDialog<MDialogRoomExpressionBinding> {

    /**
     * The panels currently shown. They are replaced only when a fetch returns a non-empty list
     * whose dataStr differs.
     */
    public BaseList items;
    public RoomExpressionTabAdapter tabAdapter;
    public BasePagerAdapter pagerAdapter;
    /**
     * setLoadedData sets this when the fetched list differs from the current one, and
     * showLoaded clears it after rebuilding.
     */
    public boolean dataChanged;

    public RoomExpressionDialog(RoomModelView modelView) {
        super(modelView);
        setMatchParentDefault();
    }

    @Override
    public void onShowComplete() {
        RecyclerViewUtil.setupHorizontalList(binding.rvTab, true);
        if (tabAdapter == null) {
            tabAdapter = new RoomExpressionTabAdapter(roomActivity);
            tabAdapter.setOnItemClickListener(this::onTabSelected);
        }

        // Each rebuild loads the current panels and puts the highlight back on the first tab.
        tabAdapter.setDataList(items);
        tabAdapter.selectPosition(0);
        binding.rvTab.setAdapter(tabAdapter);

        // pagerAdapter is null only before the first build. So the page listener is added once,
        // even though onShowComplete runs again on every changed load.
        if (pagerAdapter == null) {
            binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Errors while syncing the tab to the new page are logged and swallowed, so a
                    // page change cannot crash the dialog.
                    try {
                        tabAdapter.selectPosition(position);
                        binding.rvTab.scrollToPosition(position);
                    } catch (Exception e) {
                        LogU.exception(e);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // Each panel becomes a fresh five-column grid page with its own adapter. Pages are rebuilt
        // from scratch on every call.
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RoomExpressionPanelModel tabModel = (RoomExpressionPanelModel) items.get(i);
            RecyclerView recyclerView = new RecyclerView(roomActivity);
            RecyclerViewUtil.setupGridLayout(recyclerView, true, 5);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

            RoomExpressionAdapter expressionAdapter = new RoomExpressionAdapter(roomActivity);
            expressionAdapter.setOnItemClickListener(this::onExpressionSelected);
            expressionAdapter.setDataList(tabModel.list);
            recyclerView.setAdapter(expressionAdapter);
            pages.add(recyclerView);
        }
        pagerAdapter = new BasePagerAdapter(pages);

        binding.vp.setAdapter(pagerAdapter);
    }

    @Override
    public void initView() {
    }

    @Override
    public Object getData() {
        return HttpApi.newRequest("api/room/emoji/list")
                .roomId(modelView.roomId)
                .executeList(RoomExpressionPanelModel.class);
    }

    @Override
    public boolean shouldReloadOnShow() {
        // Reloads only on later shows, because tabAdapter stays null until onShowComplete first
        // builds the tabs.
        return tabAdapter != null;
    }

    @Override
    public boolean setLoadedData(Object data) {
        BaseList tempItems = (BaseList) data;
        // An empty result shows toast o0 and returns false, leaving the previous items and flag
        // untouched.
        if (tempItems.isEmpty()) {
            ToastU.show(R.string.o0);
            return false;
        }
        // Comparing serialized strings avoids a pointless rebuild. For example, reopening with the
        // same panels leaves dataChanged false, so showLoaded returns at once.
        if (items == null || !items.dataStr().equals(tempItems.dataStr())) {
            items = tempItems;
            dataChanged = true;
        }
        return true;
    }

    @Override
    public void showLoaded(Object data) {
        if (!dataChanged) {
            return;
        }
        // onShowComplete reads items, which setLoadedData has just replaced. The flag is cleared
        // afterwards, so the next identical load skips the rebuild.
        onShowComplete();
        dataChanged = false;
    }

    public final void onTabSelected(View view, RoomExpressionPanelModel model, int position) {
        binding.vp.setCurrentItem(position, false);
    }

    public final void onExpressionSelected(View view, RoomExpressionModel model, int position) {
        // 两次发送之间至少间隔 500ms
        if (System.currentTimeMillis() < RoomExpressionL.nextSendTime) {
            ToastU.show(R.string.p1);
            return;
        }

        // The next send is allowed 500 ms from now: a tap at t=1000 blocks taps until t=1500. The
        // time is set before the request, so it applies even if the send fails.
        RoomExpressionL.nextSendTime = System.currentTimeMillis() + 500;
        // The dialog closes before the request is made. loadOK is empty, so success gives no
        // feedback here.
        dismiss();

        new ReqH(roomActivity) {
            @Override
            public Object loadData() {
                return HttpApi.newRequest("api/room/emoji/send")
                        .roomId(modelView.roomId)
                        .id(model.id)
                        .send(false);
            }

            @Override
            public void loadOK(Object data) {

            }
        };
    }
}
