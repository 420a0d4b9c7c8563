/*
 * Shows one category's grid of rooms, with a banner header, as a page inside HomeHotFragment's
 * pager. The category id arrives in the arguments under KeyC.idKey, and readArguments stores it in
 * the inherited delayMillis field. That field then serves as the categoryId request parameter,
 * picks the empty message and sets the presenter delay. For category 1, fetchData shows
 * HomeHotFragment.pendingModel instead of sending a request, then clears it; every other case
 * calls reloadData. onDataReady builds the banner header once and then refreshes banners and rooms
 * from the page model.
 */
package com.garsatro.laya.page.main.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageXrvLoadingTransparentNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.banner.BannerH;
import com.garsatro.common.view.banner.BannerListener;
import com.garsatro.laya.R;
import com.garsatro.laya.adapter.RoomAdapter;
import com.garsatro.laya.model.page.HomePageModel;
import com.garsatro.laya.room.model.RoomModel;

public class HomeRoomTypeFragment extends BaseLoadFragment<PageXrvLoadingTransparentNoTitleBinding> {
    public BannerH bannerView;

    /**
     * Passes the id only through the arguments Bundle, so it is restored through readArguments
     * when the system recreates the fragment.
     */
    public static HomeRoomTypeFragment newInstance(int categoryId) {
        HomeRoomTypeFragment fragment = new HomeRoomTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KeyC.idKey, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void refreshData() {
        pagePresenter.refresh();
    }

    @Override
    public void fetchData() {
        // Only the category-1 page can take the parent's model. A non-empty model is shown
        // directly. An empty one shows the loading view and leaves the page loading, without
        // starting a request here.
        if (delayMillis == 1L && HomeHotFragment.pendingModel != null) {
            if (!HomeHotFragment.pendingModel.isEmpty()) {
                onDataReady(HomeHotFragment.pendingModel);
                pagePresenter.setLoading(false);
                LogU.d(tag, "preload allRoomList OK");
            } else {
                showLoadingView();
                pagePresenter.setLoading(true);
                LogU.d(tag, "preload allRoomList OK empty");
            }
            // Cleared in both branches, so a later fetch, or another instance, sends its own
            // request.
            HomeHotFragment.pendingModel = null;
        } else {
            reloadData();
        }
    }

    @Override
    public BaseList getList() {
        // Paged room request for the same category, using the list presenter's adapter for the
        // rows.
        return HL.newRequest("api/home/live")
                .param("categoryId", delayMillis)
                .executeList(RoomModel.class, listPresenter.getAdapter());
    }

    @Override
    public void onDataReady(Object o) {
        HomePageModel pageModel = (HomePageModel) o;
        // The banner and its header view are created once; later calls only update the existing
        // banner.
        if (bannerView == null) {
            View bannerParent = View.inflate(activity, R.layout.s2, null);
            bannerParent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            bannerView = new BannerH(activity,
                    bannerParent.findViewById(R.id.z7),
                    bannerParent.findViewById(R.id.A7),
                    bannerParent.findViewById(R.id.B7),
                    0, 3.631579f,
                    15, new Rect(15, 0, 15, 12),
                    0, 0,
                    6, 6,
                    6, 6,
                    0, 0);
            bannerView.setBannerListener(new BannerListener() {
                @Override
                public void onBannerClick(int position, BannerModel bannerModel) {
                    if (bannerModel.jump != null) {
                        bannerModel.jump.jump();
                    }
                }
            });
            listPresenter.recyclerView.addHeaderView(bannerParent);
        }
        bannerView.updateImageIfChanged(pageModel.bannerList.dataStr(), pageModel.bannerList);
        listPresenter.setDataList(pageModel.roomList);
        // Pull-to-refresh stays enabled if either rooms or banners exist, and is turned off only
        // when both are empty.
        listPresenter.refreshView.setPullRefreshEnabled(!pageModel.roomList.isEmpty() || !pageModel.bannerList.isEmpty());
    }

    @Override
    public void initView() {
        loadingPresenter.setClickable(true);
        loadingPresenter.view.setPadding(0, 0, 0, ScreenL.dpToPx(70f));

        // Empty message by category: -1 → D, 0 → E, 2 → C, any other id → B.
        int categoryId = (int) delayMillis;
        loadingPresenter.setMessageRes(categoryId == -1 ? R.string.D
                : (categoryId == 0 ? R.string.E
                : (categoryId == 2 ? R.string.C
                : R.string.B)));
        // Rooms are laid out in two columns.
        listPresenter.setSpanCount(2).setAdapter(new RoomAdapter(activity, 11, 1));

        listPresenter.refresh(true, false);
    }


    @Override
    public Object loadData2() {
        //使用delayMillis代表分类Id，从ViewPager-setArguments获取
        return HL.newRequest("api/home/live")
                .param("categoryId", delayMillis)
                .execute(new HomePageModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Category 2 gets no delay; every other category gets 60.
        pagePresenter.setDelay(delayMillis == 2L ? 0 : 60);
    }

    @Override
    public void readArguments(Bundle bundle) {
        //使用delayMillis代表分类Id，从ViewPager-setArguments获取
        delayMillis = bundle.getInt(KeyC.idKey);
        super.readArguments(bundle);
    }
}
