/*
 * Shows the radio tab. loadData2 builds a RadioPageModel from api/album/radio/index, and
 * onDataReady casts its data to that type and passes it to the lazily built banner header and to
 * the adapter. The guess list is paged through getList. Each request sends the ids the adapter
 * already holds, and showGuessList appends the result. Section refresh clicks from the adapter go
 * to loadRefreshBySection, which replaces one section's data. initView creates the adapter, so it
 * must run before getList, loadRefreshBySection or onDataReady.
 */
package com.garsatro.laya.page.main.radio;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.view.banner.BannerH;
import com.garsatro.common.view.banner.BannerListener;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.FragmentRadioBinding;
import com.garsatro.laya.page.search.SearchActivity;
import com.garsatro.laya.radio.model.RadioPageItemModel;
import com.garsatro.laya.radio.model.RadioPageModel;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.page.RadioProgramActivity;
import com.garsatro.laya.room.model.RoomModel;

/**
 * Radio tab. A list header holds the banner and five category slots, and the adapter's guess list
 * is loaded through listPresenter. The SECTION_RECOMMEND and SECTION_ROOM sections can be refreshed
 * on their own.
 */
public class RadioFragment
        extends BaseLoadFragment<FragmentRadioBinding> {

    /**
     * 5 cat image view ids
     */
    public static final int[] catImageIds = {R.id.Ga, R.id.Ha,
            R.id.Ia, R.id.Ja, R.id.Ka};
    /**
     * Null until initView runs, which is why handleEvent checks it before use.
     */
    public RadioAdapter adapter;
    /**
     * Inflated once by updateBanner; updateCatNav also looks up the five category ImageViews
     * inside it.
     */
    public View bannerView;
    /**
     * Serves as the "header already built" flag: while it is null, updateBanner builds the whole
     * header.
     */
    public BannerH banner;
    /**
     * Stays null until the first updateBanner call, so an earlier updateCatNav call returns
     * without doing anything.
     */
    public View catNavView;

    @Override
    public void refreshData() {
        // A pull-to-refresh only delegates to pagePresenter.
        pagePresenter.refresh();
    }

    /**
     * Only the first call inflates the header and adds it to the list. Later calls reuse it, so
     * reloading the page never stacks a second header; they only update the images and the
     * category slots.
     */
    public final void updateBanner(RadioPageModel pageData) {
        if (banner == null) {
            // 初始化Banner
            bannerView = View.inflate(activity,
                    R.layout.w2, null);
            bannerView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            // Cache cat nav container
            catNavView = bannerView.findViewById(
                    R.id.Fa);

            // Create banner helper
            banner = new BannerH(activity,
                    bannerView.findViewById(R.id.z7),
                    bannerView.findViewById(R.id.A7),
                    bannerView.findViewById(R.id.B7),
                    0,
                    3.631579F,
                    15,
                    new Rect(15, 0,
                            15,
                            12),
                    0, 0, 6, 6, 6, 6, 0, 0);
            // Banners without a jump target do nothing when clicked.
            banner.setBannerListener(
                    new BannerListener() {
                        @Override
                        public void onBannerClick(int position,
                                                  BannerModel bannerModel) {
                            // 点击跳转
                            if (bannerModel.jump != null) {
                                bannerModel.jump.jump();
                            }
                        }
                    });
            // 添加为列表头部
            listPresenter.recyclerView.addHeaderView(bannerView);
        }
        // A null banner list gives a null string to updateImageIfChanged, while the list itself is
        // still passed through unchanged.
        BaseList<BannerModel> bannerList = pageData.bannerList;
        // 根据图片更新Banner
        banner.updateImageIfChanged(bannerList != null
                ? bannerList.dataStr() : null, pageData.bannerList);
        // 更新分类区块
        updateCatNav(pageData.catNavList);
    }

    /**
     * 更新分类导航区域的5个格子图片
     */
    public final void updateCatNav(BaseList<BannerModel> catNavList) {
        // 空安全检查，防止初始化前调用导致崩溃
        if (catNavView == null) return;

        // With no category entries, the whole grid is removed from the layout.
        if (S.isEmpty(catNavList)) {
            catNavView.setVisibility(View.GONE);
            return;
        }
        catNavView.setVisibility(View.VISIBLE);
        // Caps the number of filled slots at five. With 3 entries, slots 0 to 2 show images and
        // slots 3 and 4 are hidden. With 8 entries, only the first 5 are used.
        int itemCount = Math.min(catImageIds.length, catNavList.size());
        // The loop runs over all five slots, not just itemCount, so slots left over from an
        // earlier, longer list are cleared.
        for (int idx = 0; idx < catImageIds.length;
             idx++) {
            ImageView imageView =
                    bannerView.findViewById(catImageIds[idx]);
            if (idx < itemCount) {
                // Each slot's listener captures its own bannerModel, so a click jumps to that
                // slot's entry.
                BannerModel bannerModel = catNavList.get(idx);
                imageView.setVisibility(View.VISIBLE);
                ImageU.loadFitCenterIfNeeded(imageView, bannerModel.image);
                imageView.setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        // 跳转到指定页面
                        JumpModel jumpModel = bannerModel.jump;
                        if (jumpModel != null) {
                            jumpModel.jump();
                        }
                    }

                });
            } else {
                // INVISIBLE keeps the slot's space, so the filled slots keep their positions.
                // Removing the listener stops a stale jump from an earlier list.
                imageView.setVisibility(View.INVISIBLE);
                imageView.setOnClickListener(null);
            }
        }
    }


    public final void onItemClick(View view, RadioPageItemModel itemModel, int position) {
        // Only TYPE_PROGRAM items open the program page. Clicks on other item types are ignored here.
        if (itemModel.type == RadioPageItemModel.TYPE_PROGRAM) {
            RadioProgramModel programModel = itemModel.program;
            // 跳转到节目页面
            RadioProgramActivity.launchProgramModel(activity, programModel);
        }
    }

    /**
     * A non-empty page leaves load-more on. An empty page turns it off and ends the paging.
     */
    public final void showGuessList(BaseList<RadioProgramModel> requestList) {
        adapter.appendGuessList(requestList);
        listPresenter.setLoadMoreEnabled(S.isListNotEmpty(requestList));
    }

    /**
     * SECTION_RECOMMEND reloads the recommended programs and SECTION_ROOM reloads the live rooms. Any
     * other section sends no request.
     */
    public final void loadRefreshBySection(int section, LimitClickListener limitListener) {
        if (section == RadioPageItemModel.SECTION_RECOMMEND) {

            // The request excludes the recommended program ids the adapter already shows. On
            // success, the recommend section is replaced, not appended to.
            new ReqH<BaseList<RadioProgramModel>>(activity, limitListener) {
                @Override
                public BaseList<RadioProgramModel> loadData() {
                    return HL.newRequest("api/album/radio/recommend-refresh")
                            .param("excludeProgramIdList",
                                    adapter.getRecommendProgramJson())
                            .toList(RadioProgramModel.class);
                }

                @Override
                public void loadOK(BaseList<RadioProgramModel> responseData) {
                    adapter.setRecommendList(responseData);
                }
            };
            return;
        }

        if (section == RadioPageItemModel.SECTION_ROOM) {
            // Works like the recommend case, but excludes the room ids already shown and replaces
            // the room section.
            new ReqH<BaseList<RoomModel>>(activity, limitListener) {
                @Override
                public BaseList<RoomModel> loadData() {
                    return HL.newRequest("api/album/radio/live")
                            .param("excludeRoomIdList", adapter.getRoomIdJson())
                            .toList(RoomModel.class);
                }

                @Override
                public void loadOK(BaseList<RoomModel> responseData) {
                    adapter.setRoomList(responseData);
                }
            };
        }
    }

    @Override
    public void fetchData() {
        // The first fetch delegates to reloadData.
        reloadData();
    }

    @Override
    public BaseList getList() {
        // Each page excludes the guess program ids already in the adapter, so the pages do not
        // repeat items. This dereferences adapter without a check.
        return HL.newRequest("api/album/radio/guess")
                .param("excludeProgramIdList", adapter.getGuessProgramJson())
                .toList(RadioProgramModel.class);
    }

    @Override
    public void onDataReady(Object data) {
        // Assumes the data is the RadioPageModel built in loadData2; any other type throws
        // ClassCastException.
        RadioPageModel pageData = (RadioPageModel) data;
        updateBanner(pageData);
        adapter.setPageModel(pageData);
        // Load-more starts on only if the page model already gave the adapter a guess list.
        listPresenter.setLoadMoreEnabled(adapter.hasGuessList());
    }

    @Override
    public void initView() {
        pagePresenter.init();

        // The search entry opens SearchActivity with no preset argument.
        binding.vSearch.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // 跳转到搜索页面
                SearchActivity.start(activity, null);
            }
        });

        // getList and loadRefreshBySection use the adapter without a null check, so they need
        // initView to have run first.
        adapter = new RadioAdapter(activity);

        // Both lambdas only forward to this fragment's methods, so the adapter holds no request
        // logic of its own.
        adapter.setSectionRefreshListener(
                (section, limitListener) -> loadRefreshBySection(section, limitListener));
        adapter.setOnItemClickListener((view, itemModel, position) ->
                onItemClick(view, itemModel, position));

        listPresenter.getRecycler().setAdapter(adapter);
        // Each page that listPresenter loads is cast and handed to showGuessList, which appends it
        // and decides whether paging continues.
        listPresenter.initLoading(true, true,
                null, (requestList) -> showGuessList(
                        (BaseList<RadioProgramModel>) requestList));
    }

    @Override
    public Object loadData2() {
        // executeData fills a fresh RadioPageModel on every call, so no state carries over from an
        // earlier load.
        return HL.newRequest("api/album/radio/index")
                .executeData(new RadioPageModel());
    }

    @Override
    public void handleEvent(EventM msgEvent) {
        int msgId = msgEvent.id;
        // Either of these two event ids makes the adapter refresh its program items. The null
        // check covers events that arrive before initView has created the adapter.
        if (msgId == 20001 || msgId == 20002) {
            if (adapter != null) {
                adapter.refreshProgramItems();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the delay of 600 is set again on every resume.
        pagePresenter.setLoadDelay(600);
    }

}
