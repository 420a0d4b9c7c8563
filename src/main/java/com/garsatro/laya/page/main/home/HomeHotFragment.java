/*
 * Shows the home "hot" screen: a horizontal category tab strip linked to a ViewPager of
 * per-category room lists, plus rank, search and go-live buttons, and header backgrounds that fade
 * in as the app bar collapses. Page data comes from the "api/home/live" request. preloadHomePage
 * can fetch it on a background thread into the static preloadModel, and the first fetchData uses
 * that result if it is OK; otherwise reloadData fetches it again. onDataReady turns the model's
 * type-list JSON into category ids and tab names, configures the tabs once, and rebuilds the pager
 * adapter. Before building the pager it stores the model in the static pendingModel, so the
 * category-1 child page can show it without a second request.
 */
package com.garsatro.laya.page.main.home;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;
import com.garsatro.common.S;
import com.garsatro.common.adapter.BaseFragmentPagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.thread.ThreadL;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.FragmentHomeHotBinding;
import com.garsatro.laya.jump.JumpRoom;
import com.garsatro.laya.model.page.HomePageModel;
import com.garsatro.laya.page.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门
 */
public class HomeHotFragment extends BaseLoadFragment<FragmentHomeHotBinding> {

    /**
     * Written by the background runnable in preloadHomePage, whatever the request returned;
     * fetchData uses it only if isOK() holds.
     */
    public static HomePageModel preloadModel; // 请求预加载

    //优先显示预加载数据，不重复请求
    public static boolean firstLoad = true;
    /**
     * Set in onDataReady before the new pager adapter is created. The HomeRoomTypeFragment for
     * category id 1 reads it in fetchData and sets it back to null, so each value is handed over
     * at most once.
     */
    public static HomePageModel pendingModel;//只启动加载，未结束时，传递的子Fragment的数据

    public static void setPreloadModel(HomePageModel preloadModel) {
        HomeHotFragment.preloadModel = preloadModel;
    }

    /**
     * Sends the same endpoint as loadData2 on a background thread, so the result may arrive before
     * or after the fragment's first fetchData; if it arrives later, the normal request is used
     * instead.
     */
    public static void preloadHomePage() {
        ThreadL.runOnBackground(new Runnable() {
            @Override
            public void run() {
                LogU.d("HomeHotPageM", "preload start");
                setPreloadModel((HomePageModel) HL.newRequest("api/home/live").execute(new HomePageModel(), false));
                LogU.d("HomeHotPageM", "preload end");
            }
        });
    }

    /**
     * Raw type-list JSON last applied. onDataReady compares against it so that tabs and pager are
     * rebuilt only when the category list actually changes.
     */
    public String lastTypeList;

    /**
     * Does nothing until the tabs have been configured. After that, only the page at the current
     * pager index gets onVisible, so the other categories do not reload; a missing adapter or a
     * failed cast is logged and ignored.
     */
    @Override
    public void refreshData() {
        if (!binding.vMenuTab.isDataLoaded()) return;
        //只刷新当前pager
        try {
            ((BaseFragmentPagerAdapter) binding.vp.getAdapter()).getItem(binding.vp.getCurrentItem()).onVisible();
        } catch (Exception e) {
            LogU.e(e);
        }
    }

    /**
     * firstLoad is static, so only the first fetchData of any instance checks the preload. Every
     * later call, and a first call with a missing or failed preload, goes to reloadData.
     */
    @Override
    public void fetchData() {
        //载入时忽略空数据界面
        loadingPresenter.setIgnoreEmpty(true);
        //优先显示预加载数据，不重复请求
        if (firstLoad) {
            firstLoad = false;
            if (preloadModel != null && preloadModel.isOK()) {
                onDataReady(preloadModel);
                // The preload path skips the request, so loading must be ended here.
                pagePresenter.setLoading(false);
                LogU.d(tag, "preload OK");
                return;
            }
        }
        reloadData();
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onDataReady(Object o) {
        HomePageModel pageM = (HomePageModel) o;
        // An empty type list, or one identical to the last applied string, leaves the current tabs
        // and pager untouched.
        if (!S.isNotEmpty(pageM.typeListStr) || pageM.typeListStr.equals(lastTypeList)) {
            return;
        }
        // Updated before parsing, so a string that throws below is not parsed again when the same
        // value comes back.
        lastTypeList = pageM.typeListStr;
        //防解析异常
        try {
            JSONArray jsonArray = new JSONArray(lastTypeList);
            List<Integer> categoryIdList = new ArrayList<>();
            List<String> iconList = new ArrayList<>();
            List<String> nameList = new ArrayList<>();
            // An array with zero or one entry is not read at all. It yields a single default tab
            // with category id 1 and no icon. Example: "[{...}]" gives one tab named R.string.c,
            // not the entry's name.
            if (jsonArray.length() > 1) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    categoryIdList.add(jsonObject.getInt("categoryId"));
                    iconList.add(jsonObject.optString("icon"));
                    nameList.add(jsonObject.getString("name"));
                }
            } else {
                categoryIdList.add(1);
                nameList.add(S.getStringById(R.string.c));
            }
            // Must be set before setAdapter creates the child fragments, because the category-1
            // child looks for it in its fetchData.
            pendingModel = pageM;
            // The view is configured and linked to the pager only on first use; later lists only
            // replace the titles, keeping the styling and listener.
            if (!binding.vMenuTab.isDataLoaded()) {
                binding.vMenuTab.setExpand(false);
                binding.vMenuTab.setTabDis(View.GONE);
                binding.vMenuTab.configure(
                        nameList,
                        R.drawable.a,
                        R.drawable.b,
                        null,
                        0xFFB5B5B5, 0xFF222222, 0xFF222222,
                        12, 12,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        new Rect(ScreenL.dpToPx(20f), 0, ScreenL.dpToPx(20f), 0),
                        true, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        0, 0, 0);
                binding.vMenuTab.setViewPager(binding.vp);
                binding.vMenuTab.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
                    @Override
                    public void onTabClick(int index, boolean fromSlide) {
                        // Only swipe-driven tab changes reach onVisible; direct taps return here.
                        if (!fromSlide) {
                            return;
                        }
                        onVisible();
                    }
                });
            } else {
                binding.vMenuTab.setTitleList(nameList);
            }
            // A new adapter is built on every list change, with one child per category id in the
            // same order as the tab names, so tab index and page index match.
            List fragmentList = new ArrayList<>();
            for (int i = 0; i < categoryIdList.size(); i++) {
                Integer categoryId = categoryIdList.get(i);
                fragmentList.add(HomeRoomTypeFragment.newInstance(categoryId));
            }
            binding.vp.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragmentList));

            //分类Fragment切换到指定
            int categoryId = pageM.categoryId;
            // A missing or non-positive requested category falls back to id 1.
            if (categoryId <= 0) {
                categoryId = 1;
            }
            int currentIndex = 0;
            // The loop keeps the last matching index; with no match the pager stays on 0. Example:
            // ids [2, 1, 5] and categoryId 0 → 1 → index 1. The == compares the unboxed Integer
            // value against the int.
            for (int i = 0; i < categoryIdList.size(); i++) {
                if (categoryIdList.get(i) == categoryId) {
                    currentIndex = i;
                }
            }
            binding.vp.setCurrentItem(currentIndex, false);
            LogU.d(tag, "updateRoomTypeList ok");
        } catch (Exception e) {
            LogU.e(e);
        }
    }

    @Override
    public void initView() {
        binding.vRank.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpWeb.openFullScreenUrl("h5/room_rank/index.html#/rank?opentype=full");
            }
        });
        binding.vSearch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                SearchActivity.start(activity, null);
            }
        });
        binding.vLive.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                JumpRoom.createOrJoinRoom(activity, 11);
            }
        });

        binding.vMenuTab.setRightFadingEdge(48);

        // Alpha is the collapsed fraction of the app bar. Example: a range of 200 and an offset of
        // -50 give 0.25, and full collapse gives 1.
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                float alpha = 1f * Math.abs(verticalOffset) / scrollRange;
                binding.vBg.setAlpha(alpha);
                binding.vTopBg.setAlpha(alpha);
            }
        });
    }

    @Override
    public Object loadData2() {
        // Same endpoint as the preload, used when no usable preloaded model exists.
        return HL.newRequest("api/home/live").execute(new HomePageModel());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so whatever delay was set elsewhere is reset to 600.
        pagePresenter.setDelay(600);
    }
}
