/*
 * Runs the room's gift dialog. An outer two-page pager holds a gift page and a bag page. Each page
 * is built from a panel list fetched from the server, with one four-column grid per panel. A
 * recipient strip and a send-count tab sit alongside. showFor records a pending user, panel type,
 * panel id and gift code, then shows the dialog; notifyShow either reloads the gift panels or
 * calls restoreSelection to apply that pending choice. Every selection change passes through
 * updateSelectedGift, which tracks a remembered gift per page plus the current one and refreshes
 * the detail strip, recipient area and count tab. A request start time acts as a token so late
 * responses are dropped. Taps that send go through giftResultListener to sendGift and on to the
 * room's gift presenter, which dismisses the dialog on success.
 */
package com.garsatro.laya.room.dialog.gift;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garsatro.common.S;
import com.garsatro.common.adapter.BasePagerAdapter;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ColorL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.ViewL;
import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.page.presenter.LoadingP;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.HorizontalMenuView;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogGiftBinding;
import com.garsatro.laya.databinding.MViewDialogGiftBagBinding;
import com.garsatro.laya.databinding.MViewDialogGiftBinding;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.logic.JumpL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.logic.RoomEffectCacheL;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomGiftDialogModel;
import com.garsatro.laya.room.model.RoomGiftModel;
import com.garsatro.laya.room.model.RoomGiftPanelModel;
import com.garsatro.laya.room.model.RoomGiftSendModel;
import com.garsatro.laya.room.model.RoomGiftUserSelectModel;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.MenuL;

/**
 * 礼物列表弹窗
 */
public class RoomGiftDialog extends RoomBaseDialog<MDialogGiftBinding> {

    public MViewDialogGiftBinding giftBinding; // 礼物列表布局
    public LoadingP giftLoading; // 礼物列表加载
    public MViewDialogGiftBagBinding bagBinding; // 背包列表布局
    public LoadingP bagLoading; // 背包列表加载

    /**
     * 0 is the gift page and 1 the bag page; switchTab returns early when the value already
     * matches, and the outer pager's page listener is what changes it.
     */
    public int tabIndex = 0; // 当前tab

    public RoomGiftDialogUserAdapter userAdapter; // 人员列表适配器
    /**
     * Non-null means a single recipient; null makes sendGift use the seat users ticked in
     * userAdapter.
     */
    public UserModel targetUser; // 目标用户
    /**
     * Kept across shows so updateTargetUser can carry each uid's tick into the rebuilt seat list.
     */
    public List<RoomGiftUserSelectModel> userSelectList; // 人员列表数据

    public RoomGiftDialogModel giftPanelModel; // 礼物列表数据
    /**
     * Also a request token: each load stores its start time here and captures it, and loadEnd
     * drops the response if this field has since been zeroed by onDismissed or replaced by a newer
     * load.
     */
    public long giftRequestTime; // 礼物列表请求时间
    /**
     * While true, updateSelectedGift leaves selectedGiftInGiftPanel untouched, so the null
     * selection shown during a reload keeps the remembered gift.
     */
    public boolean giftNeedReload; // 礼物列表是否需要刷新
    public List<View> giftPageViews; // 礼物列表视图
    public List<RoomGiftAdapter> giftAdapters; // 礼物列表适配器
    public RoomGiftModel selectedGiftInGiftPanel; // 礼物列表选中的礼物
    /**
     * Checked by notifyShow against a ten-minute window (10 * 60 * 1000 = 600000 ms).
     */
    public long giftLoadTime; // 礼物列表加载时间

    public RoomGiftDialogModel bagPanelModel; // 背包列表数据
    /**
     * Zero means the bag has not been requested since the last show or dismissal; switchTab loads
     * the bag on that condition, and loadEnd uses the value as a stale-response token like
     * giftRequestTime.
     */
    public long bagRequestTime; // 背包列表请求时间
    public boolean bagLoaded; // 背包列表是否加载成功
    /**
     * While true, updateSelectedGift does not overwrite selectedBagGift.
     */
    public boolean bagLoadingNow; // 背包列表加载中
    public List<View> bagPageViews; // 背包列表视图
    public List<RoomGiftAdapter> bagAdapters; // 背包列表适配器
    public RoomGiftModel selectedBagGift; // 背包列表选中的礼物

    /**
     * Holds the gift of whichever page is active; the detail jump button reads it, and onDismissed
     * clears it.
     */
    public RoomGiftModel selectedGift; // 当前选中的礼物

    /**
     * Written on every updateSelectedGift call and passed into RoomGiftSendModel by sendGift.
     */
    public int currentPanelType; // 当前选中的panel type: 0. gift 1.bag
    /**
     * Shared fallback titles for the count tab when a gift has no numList; updateSendCountTab
     * compares against this list by reference.
     */
    public static final List<String> sendCountOptions = MenuL.listOf("1");

    /**
     * The pending fields are written by showFor before each show. They are read by notifyShow,
     * restoreSelection, selectBagGift and updateSelectedGift. A panel id that matches no panel
     * leaves the inner pager where it is, and a gift code of zero or less picks no particular
     * gift.
     */
    public UserModel pendingUser; // 用户
    public int pendingPanelType; // 礼物面板类型: 0. gift 1.bag
    public long pendingPanelId; // 礼物面板id
    public long pendingGiftCode; // 礼物code
    /**
     * While true, showFor goes on to show the dialog even if the fetched profile still has an
     * empty head, so the profile is fetched at most once per call.
     */
    private boolean profileFetched; // showFor is running with a fetched profile

    public RoomGiftDialog(RoomModelView model) {
        super(model);

        // Height fixed at 450 dp, converted to pixels for the device.
        setMatchParentHeight(ScreenL.dpToPx(450.0F));
        setDefaultCloseButton();
    }

    @Override
    public void initView() {
        // The detail jump needs a current selection; with none it only shows a toast.
        binding.vDetailJump.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                if (selectedGift == null) {
                    ToastU.showResource(R.string.y2);
                    return;
                }
                jumpToDetail(selectedGift);
            }
        });
        // The recipient strip is a horizontal list with change animations off, so toggling a tick
        // redraws the item without a fade.
        RvL.setupHorizontalList(binding.rvGiftUser, true);
        RvL.disableChangeAnimations(binding.rvGiftUser);
        binding.rvGiftUser.setHasFixedSize(true);
        userAdapter = new RoomGiftDialogUserAdapter(modelView);
        userAdapter.setOnItemClickListener(this::onUserToggled);
        binding.rvGiftUser.setAdapter(userAdapter);
        binding.vUserAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAdapter.isEmpty()) {
                    return;
                }
                // Select-all flips every item whose state equals the current all-selected state.
                // Example: 3 users with 2 ticked gives all=false, so the single unticked user is
                // ticked. When all 3 are ticked, all=true and every user is unticked.
                boolean all = isAllUserSelected(userAdapter.ensureDataList());
                for (int i = 0, n = userAdapter.ensureDataList().size(); i < n; i++) {
                    if (userAdapter.getItem(i).isSelected == all) {
                        userAdapter.getItem(i).isSelected = !all;
                        userAdapter.refreshItem(i);
                    }
                }
                // The button then mirrors the new state, which is the opposite of all.
                binding.vUserAll.setSelected(!all);
            }
        });
        initPanels();
        binding.tvMyGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpPage.openGold();
            }
        });
        // The count tab is configured once here; updateSendCountTab swaps its titles and
        // visibility later.
        binding.vSendCountTab.setExpand(false);
        binding.vSendCountTab.setTabDis(8);
        binding.vSendCountTab.configure(
            null,
            0,
            R.drawable.H1,
            null,
            -1711276033,
            -13421773,
            -13421773,
            15,
            15,
            0,
            0,
            new Rect(
                ScreenL.dpToPx(8.0F),
                ScreenL.dpToPx(2.0F),
                ScreenL.dpToPx(8.0F),
                ScreenL.dpToPx(2.0F)
            ),
            false,
            0,
            0,
            0,
            0,
            0
        );
    }

    @Override
    public void notifyShow() {
        LogU.info("RoomGiftDialog", "onShow");

        // The recipient area is rebuilt on every show from the pending user, so seat changes since
        // the last show are picked up.
        updateTargetUser(pendingUser);
        binding.tvMyGold.setText(My.getGoldString());
        // The gift panels are reloaded when one of three things holds: a reload was flagged, the
        // last successful load is over 600000 ms old, or nothing has loaded yet. Setting the flag
        // first also covers the two other cases for updateSelectedGift.
        if (giftNeedReload || System.currentTimeMillis() - giftLoadTime > 10 * 60 * 1000 || giftPanelModel == null) {
            giftNeedReload = true;
            // The tab strip, bag entry and its label and the gift pager stay hidden, with sliding
            // locked on the gift page, until a successful loadGiftPanel response shows them again.
            binding.vMenuTab.setVisibility(View.GONE);
            binding.vBagEnter.setVisibility(View.GONE);
            binding.getRoot().findViewById(R.id.v_gift_bag_label).setVisibility(View.GONE); // the bag's label goes with it
            giftBinding.vp.setVisibility(View.GONE);
            binding.vp.setCanSlide(false);
            binding.vp.setCurrentItem(0, false);
            // This runs after giftNeedReload is true, so clearing the current selection keeps the
            // remembered gift in selectedGiftInGiftPanel.
            updateSelectedGift(0, null);
            loadGiftPanel();
        } else {
            // The panels are still fresh, so only the pending selection is applied.
            restoreSelection();
        }
    }

    @Override
    public void onShowComplete() {
        binding.tvMyGold.setText(My.getGoldString());
        // Zeroing the token makes the bag reload on every show: here when the bag page is already
        // active, otherwise on the first switch to it.
        bagRequestTime = 0;
        if (tabIndex == 1) {
            loadBagPanel();
        }
    }

    /**
     * 由外部调用,设置需要选中的目标用户和礼物
     */
    public void showFor(UserModel user, int type, long panelId, long giftId) {
        // A uid of 0 counts as no user, which makes updateTargetUser fall back to the seat list.
        if (user != null && user.uid == 0) {
            LogU.d("RoomGiftDialog", "user.uid == 0");
            user = null;
        }
        // A user without an avatar first gets one from the seat list, if a seated user with the
        // same uid exists. The full profile is then fetched and showFor is re-entered with it.
        // profileFetched is true only during that nested call, and the finally resets it even if
        // the nested call throws.
        if (user != null && S.isEmpty(user.head) && !profileFetched) {
            if (modelView.onlinePresenter != null && modelView.seatPresenter != null) {
                // The seat user's head is copied into the passed model itself.
                UserBaseModel u = modelView.seatPresenter.findSeatUserByUid(user.uid);
                if (u != null) {
                    user.head = u.head;
                }
            }

            RoomGiftDialog self = this;
            long uid = user.uid;
            new ReqHDialog(roomActivity) {
                @Override
                public Object loadData() {
                    return ProfileL.fetchUserDetail(uid, true);
                }

                @Override
                public void loadOK(Object obj) {
                    profileFetched = true;
                    try {
                        self.showFor((UserModel) obj, type, panelId, giftId);
                    } finally {
                        profileFetched = false;
                    }
                }
            };
            // Nothing is shown until the profile request finishes.
            return;
        }

        // The fans club and online presenters' dialogs are dismissed before this one opens.
        if (modelView.fansClubPresenter != null) {
            modelView.fansClubPresenter.dismissDialog();
        }
        if (modelView.onlinePresenter != null) {
            modelView.onlinePresenter.dismissDialog();
        }
        // These values are used once the dialog shows, by notifyShow and the selection logic.
        pendingUser = user;
        pendingPanelType = type;
        pendingPanelId = panelId;
        pendingGiftCode = giftId;

        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Zeroing the request times here makes any panel response still in flight return early in
        // loadEnd.
        onDismissed();
    }

    @Override
    public void onDismissed() {
        selectedGift = null;
        giftRequestTime = 0;
        bagRequestTime = 0;
    }

    /**
     * 初始化礼物面板和背包面板
     */
    public final void initPanels() {
        // 进入背包按钮点击
        binding.vBagEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the bag entry while it is already selected does nothing; otherwise the
                // outer pager moves to page 1 and its listener calls switchTab(1).
                if (binding.vBagEnter.isSelected()) {
                    return;
                }
                binding.vp.setCurrentItem(1, false);
            }
        });

        // 礼物面板
        giftBinding = MViewDialogGiftBinding.bind(View.inflate(roomActivity, R.layout.H1, null));
        // The loading presenter attaches to a view inside the gift page and covers it during
        // loads, errors and empty results.
        giftLoading = new LoadingP().attach(TAG, giftBinding.getRoot().findViewById(R.id.B9), pagePresenter)
            .setClickable(true);
        binding.vMenuTab.setExpand(false);
        binding.vMenuTab.setTabDis(15);
        binding.vMenuTab.configure(
            null,
            0,
            0,
            null,
            -2130706433,
            ColorL.primaryColor,
            ColorL.primaryColor,
            13,
            13,
            0,
            0,
            null,
            false,
            ColorL.primaryColor,
            ColorL.primaryColor,
            20,
            2,
            2
        );
        // The gift tab strip drives the inner gift pager; a tab click also returns the outer pager
        // to the gift page, in case the bag page is showing.
        binding.vMenuTab.setViewPager(giftBinding.vp);
        binding.vMenuTab.setOnTabClickListener(new HorizontalMenuView.OnTabClickListener() {
            @Override
            public void onTabClick(int index, boolean isUnHideTab) {
                binding.vp.setCurrentItem(0, false);
            }
        });

        giftBinding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Any exception while reading the adapters is swallowed, for instance giftAdapters
                // still being null before the first build.
                try {
                    RoomGiftAdapter adapter = giftAdapters.get(i);
                    // The page adapter's own selected position is used, so each panel keeps its
                    // choice across page flips; an empty panel yields null.
                    RoomGiftModel model = adapter.isEmpty() ? null : adapter.getItem(adapter.getSelectedPosition());
                    updateSelectedGift(0, model);
                } catch (Exception e) {
                    // access data in giftAdapter
                }
            }
        });

        // 背包面板
        bagBinding = MViewDialogGiftBagBinding.bind(View.inflate(roomActivity, R.layout.I1, null));
        bagLoading = new LoadingP().attach(TAG, bagBinding.getRoot().findViewById(R.id.B9), pagePresenter)
            .setClickable(true);
        bagBinding.vMenuTab.setExpand(false);
        bagBinding.vMenuTab.setTabDis(15);
        // The bag tab strip is set up like the gift one, with its own drawables and side padding.
        bagBinding.vMenuTab.configure(
            null,
            R.drawable.k1,
            R.drawable.l1,
            null,
            -2130706433,
            ColorL.primaryColor,
            ColorL.primaryColor,
            13,
            13,
            0,
            0,
            new Rect(ScreenL.dpToPx(12.0F), 0, ScreenL.dpToPx(12.0F), 0),
            false,
            ColorL.primaryColor,
            ColorL.primaryColor,
            0,
            0,
            0
        );
        bagBinding.vMenuTab.setViewPager(bagBinding.vp);
        bagBinding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Mirrors the gift pager listener, reporting the bag page's selection as panel
                // type 1.
                try {
                    RoomGiftAdapter adapter = bagAdapters.get(i);
                    RoomGiftModel model = adapter.isEmpty() ? null : adapter.getItem(adapter.getSelectedPosition());
                    updateSelectedGift(1, model);
                } catch (Exception e) {
                    // access data in bagAdapter
                }
            }
        });

        // 礼物 背包 面板
        binding.vp.setAdapter(new BasePagerAdapter(
            Arrays.asList(giftBinding.getRoot(), bagBinding.getRoot())
        ));
        // Outer page 0 is the gift page and any other index the bag page.
        binding.vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                switchTab(i == 0 ? 0 : 1);
            }
        });
    }

    /**
     * 切换tab
     */
    public final void switchTab(int i) {
        // Repeated calls for the active tab are ignored, so the pager listener can fire freely.
        if (tabIndex == i) {
            return;
        }
        tabIndex = i;
        if (i == 0) {
            binding.vMenuTab.setHideSelect(false);
            binding.vBagEnter.setSelected(false);
            // The gift selection is not pushed while binding.vp reports that it is switching.
            if (!binding.vp.isSwitching()) {
                updateSelectedGift(i, selectedGiftInGiftPanel);
            }
        } else if (i == 1) {
            binding.vMenuTab.setHideSelect(true);
            binding.vBagEnter.setSelected(true);
            // The first visit to the bag since the token was cleared starts a load. Later visits
            // restore selectedBagGift only when the last load succeeded and none is running;
            // otherwise the current selection is cleared.
            if (bagRequestTime == 0) {
                loadBagPanel();
            } else {
                if (!bagLoadingNow && bagLoaded) {
                    updateSelectedGift(i, selectedBagGift);
                } else {
                    updateSelectedGift(i, null);
                }
            }
        }
    }

    /**
     * 设置进入横幅
     */
    public final void setEnterBanners(List<BannerModel> banners) {
        // The banner adapter is created lazily on the first call; later calls only replace its
        // data.
        if (binding.rvEnter.getAdapter() == null) {
            RvL.setupHorizontalList(binding.rvEnter, true);
            RvAdapter<BannerModel> adapter = new RvAdapter<BannerModel>(roomActivity) {
                @Override
                public int getItemLayout(int viewType, BannerModel model) {
                    return R.layout.T0;
                }

                @Override
                public void bindItem(RvHolder holder, BannerModel model, int pos) {
                    ImageU.loadFitCenterIfNeeded((ImageView) holder.getView(R.id.Y0), model.image);
                }
            };
            adapter.setOnItemClickListener(new RvAdapter.OnItemClickListener<BannerModel>() {
                @Override
                public void onItemClick(View v, BannerModel data, int position) {
                    // Banners without a jump do nothing when tapped.
                    if (data.jump != null) {
                        data.jump.jump();
                    }
                }
            });
            adapter.setDataList(banners);
            binding.rvEnter.setAdapter(adapter);
        } else {
            ((RvAdapter) binding.rvEnter.getAdapter()).setDataList(banners);
        }
    }

    /**
     * 构建礼物面板
     */
    public final void buildGiftPanels(RoomGiftDialogModel model) {
        // The page and adapter lists are reused across builds and cleared, so their indices always
        // match the panels of the latest model.
        if (giftPageViews == null) {
            giftPageViews = new ArrayList<>();
        } else {
            giftPageViews.clear();
        }
        if (giftAdapters == null) {
            giftAdapters = new ArrayList<>();
        } else {
            giftAdapters.clear();
        }

        List<String> titleList = new ArrayList<>();
        // Titles follow model.list order, so tab i corresponds to page i and giftAdapters index i.
        for (RoomGiftPanelModel item : model.list) {
            titleList.add(item.name);
        }
        binding.vMenuTab.setTitleList(titleList);
        binding.vMenuTab.setSelectPosition(0);
        List<View> pages = new ArrayList<>();
        for (RoomGiftPanelModel panel : model.list) {
            RecyclerView rv = new RecyclerView(roomActivity);
            RvL.disableChangeAnimations(rv);
            // Each panel becomes its own four-column grid whose adapter preselects position 0.
            RvL.setupGridLayout(rv, true, 4);
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RoomGiftAdapter adapter = new RoomGiftAdapter(modelView, giftResultListener);
            adapter.selectPosition(0);
            // The lambda captures this panel's adapter so the click handler can check and move its
            // selection.
            adapter.setOnItemClickListener((v, data, pos) -> onGiftClick(adapter, v, data, pos));
            adapter.setDataList(panel.list);
            rv.setAdapter(adapter);

            pages.add(rv);
            giftPageViews.add(rv);
            giftAdapters.add(adapter);
        }
        giftBinding.vp.setAdapter(new BasePagerAdapter(pages));

        // The remembered gift becomes the first panel's preselected item. Example: panels [A, B]
        // where A holds 8 gifts gives A's item 0; no panels, or an empty first panel, gives null.
        if (giftAdapters.isEmpty() || giftAdapters.get(0).isEmpty()) {
            selectedGiftInGiftPanel = null;
        } else {
            selectedGiftInGiftPanel = giftAdapters.get(0).getItem(giftAdapters.get(0).getSelectedPosition());
        }
    }

    /**
     * 构建背包面板
     */
    public final void buildBagPanels(RoomGiftDialogModel model) {
        // Mirrors buildGiftPanels for the bag pages, with clicks routed to onBagGiftClick and the
        // result stored in selectedBagGift.
        if (bagPageViews == null) {
            bagPageViews = new ArrayList<>();
        } else {
            bagPageViews.clear();
        }
        if (bagAdapters == null) {
            bagAdapters = new ArrayList<>();
        } else {
            bagAdapters.clear();
        }

        List<String> titleList = new ArrayList<>();
        for (RoomGiftPanelModel item : model.list) {
            titleList.add(item.name);
        }
        bagBinding.vMenuTab.setTitleList(titleList);
        bagBinding.vMenuTab.setSelectPosition(0);
        List<View> pages = new ArrayList<>();
        for (RoomGiftPanelModel panel : model.list) {
            RecyclerView rv = new RecyclerView(roomActivity);
            RvL.disableChangeAnimations(rv);
            RvL.setupGridLayout(rv, true, 4);
            rv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RoomGiftAdapter adapter = new RoomGiftAdapter(modelView, giftResultListener);
            adapter.selectPosition(0);
            adapter.setOnItemClickListener((v, data, pos) -> onBagGiftClick(adapter, v, data, pos));
            adapter.setDataList(panel.list);
            rv.setAdapter(adapter);

            pages.add(rv);
            bagPageViews.add(rv);
            bagAdapters.add(adapter);
        }
        bagBinding.vp.setAdapter(new BasePagerAdapter(pages));

        if (bagAdapters.isEmpty() || bagAdapters.get(0).isEmpty()) {
            selectedBagGift = null;
        } else {
            selectedBagGift = bagAdapters.get(0).getItem(bagAdapters.get(0).getSelectedPosition());
        }
    }

    /**
     * 礼物点击
     */
    public final void onGiftClick(RoomGiftAdapter adapter, View v, RoomGiftModel g, int i) {
        // The first tap only selects; a second tap on the same item opens its detail.
        if (adapter.isSelected(i)) { // 如果点击的是选中的礼物，则跳转到礼物详情页面（banner）
            jumpToDetail(g);
            return;
        }
        // 更新选中
        adapter.selectPosition(i);
        updateSelectedGift(0, g);
    }

    /**
     * 点击背包礼物
     */
    public final void onBagGiftClick(RoomGiftAdapter adapter, View v, RoomGiftModel g, int i) {
        // Same two-step tap as onGiftClick, reported as panel type 1.
        if (adapter.isSelected(i)) {
            jumpToDetail(g);
            return;
        }
        adapter.selectPosition(i);
        updateSelectedGift(1, g);
    }

    /**
     * 人员点击，设置选中标识
     */
    public final void onUserToggled(View v, RoomGiftUserSelectModel data, int pos) {
        // One user's tick is flipped, then select-all is recomputed from the whole list, so
        // ticking the last unticked user also lights select-all.
        data.isSelected = !data.isSelected;
        userAdapter.refreshItem(pos);
        binding.vUserAll.setSelected(isAllUserSelected(userAdapter.ensureDataList()));
    }

    /**
     * 加载礼物面板
     */
    public final void loadGiftPanel() {
        // The start time is both stored and captured as tms; loadEnd compares the two to reject
        // the responses of older loads.
        giftLoading.startLoading();
        long tms = giftRequestTime = System.currentTimeMillis();
        new ReqH(roomActivity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/room/gift/panel")
                    .withRoomId(modelView.roomId)
                    .execute(new RoomGiftDialogModel());
            }

            // All handling is in loadEnd, which checks the result for success itself.
            @Override
            public void loadOK(Object retObj) {
            }

            @Override
            public void loadEnd(Object retObj) {
                // A detached room view means the dialog's host is gone, so no views are touched.
                if (modelView.isDetached()) {
                    LogU.info(TAG, "loadGiftPanel loadEnd over");
                    return;
                }
                // Zero means the dialog was dismissed after this request started.
                if (giftRequestTime == 0) {
                    LogU.info(TAG, "loadGiftPanel loadEnd close");
                    return;
                }
                if (tms != giftRequestTime) {
                    LogU.info(TAG, "loadGiftPanel loadEnd old");
                    return;
                }
                bagLoadingNow = false;
                if (retObj instanceof RoomGiftDialogModel && ((RoomGiftDialogModel) retObj).isOK()) {
                    giftNeedReload = false;
                    giftLoadTime = System.currentTimeMillis();
                    RoomGiftDialogModel model = (RoomGiftDialogModel) retObj;
                    binding.tvMyGold.setText(My.getGoldString());
                    setEnterBanners(model.enterList); // 设置进入横幅
                    // Panels are rebuilt only when the panel list's dataStr differs from the
                    // stored one, so an unchanged reload keeps the existing adapters and their
                    // selections.
                    if (RoomGiftDialog.this.giftPanelModel == null || !RoomGiftDialog.this.giftPanelModel.list.dataStr().equals(model.list.dataStr())) {
                        LogU.info(TAG, "loadGiftPanel loadEnd update");
                        RoomGiftDialog.this.giftPanelModel = model;
                        buildGiftPanels(model);
                    }
                    // Zero panels keeps the loading presenter's placeholder view in place of the
                    // pages.
                    if (giftPageViews.isEmpty()) {
                        giftLoading.showLoadingView();
                    } else {
                        giftLoading.hideLoading();
                    }
                    giftBinding.vp.setVisibility(View.VISIBLE);
                    binding.vMenuTab.setVisibility(View.VISIBLE);
                    binding.vBagEnter.setVisibility(View.VISIBLE);
                    binding.getRoot().findViewById(R.id.v_gift_bag_label).setVisibility(View.VISIBLE);
                    binding.vp.setCanSlide(true);
                    // Effect files listed by the response are queued for caching.
                    RoomEffectCacheL.enqueue(model.effectUrlList);//下载礼物特效
                    // The pending selection is applied only after the panels exist, because
                    // restoreSelection indexes into giftPanelModel and giftAdapters.
                    restoreSelection();
                } else {
                    // On failure the error view retries the whole load when tapped.
                    giftLoading.showErrorWithListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            loadGiftPanel();
                        }
                    });
                }
            }
        };
    }

    /**
     * 加载背包面板
     */
    public final void loadBagPanel() {
        // bagLoadingNow is set before the selection is cleared, so selectedBagGift survives the
        // null.
        bagLoadingNow = true;
        updateSelectedGift(1, null);
        bagBinding.vMenuTab.setVisibility(View.GONE);
        bagBinding.vp.setVisibility(View.GONE);
        bagLoading.startLoading();
        long tms = bagRequestTime = System.currentTimeMillis();
        new ReqH(roomActivity) {
            @Override
            public Object loadData() {
                return HL.newRequest("api/room/bag/panel")
                    .withRoomId(modelView.roomId)
                    .execute(new RoomGiftDialogModel());
            }

            @Override
            public void loadOK(Object retObj) {
            }

            @Override
            public void loadEnd(Object retObj) {
                if (modelView.isDetached()) {
                    LogU.info(TAG, "loadBagPanel loadEnd over");
                    return;
                }
                // Same dismissal and staleness checks as loadGiftPanel, using bagRequestTime.
                if (bagRequestTime == 0) {
                    LogU.info(TAG, "loadBagPanel loadEnd close");
                    return;
                }
                if (tms != bagRequestTime) {
                    LogU.info(TAG, "loadBagPanel loadEnd old");
                    return;
                }
                bagLoadingNow = false;
                if (retObj instanceof RoomGiftDialogModel && ((RoomGiftDialogModel) retObj).isOK()) {
                    bagLoaded = true;
                    RoomGiftDialogModel model = (RoomGiftDialogModel) retObj;
                    binding.tvMyGold.setText(My.getGoldString());
                    // Bag pages are rebuilt only when the list content changed, as for the gift
                    // panels.
                    if (RoomGiftDialog.this.bagPanelModel == null || !RoomGiftDialog.this.bagPanelModel.list.dataStr().equals(model.list.dataStr())) {
                        LogU.info(TAG, "loadBagPanel loadEnd update");
                        RoomGiftDialog.this.bagPanelModel = model;
                        buildBagPanels(model);
                    }
                    if (bagPageViews.isEmpty()) {
                        bagLoading.showLoadingView();
                    } else {
                        bagLoading.hideLoading();
                    }
                    // The bag tab strip appears only with two or more pages; a single bag panel
                    // shows its grid without tabs.
                    bagBinding.vMenuTab.setVisibility(bagPageViews.size() > 1 ? View.VISIBLE : View.GONE);
                    bagBinding.vp.setVisibility(View.VISIBLE);
                    selectBagGift();
                } else {
                    // A failed load leaves bagLoaded false, so switchTab keeps the bag selection
                    // cleared until a retry succeeds.
                    bagLoaded = false;
                    bagLoading.showErrorWithListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            loadBagPanel();
                        }
                    });
                }
            }
        };
    }

    /**
     * 选中背包的礼物
     */
    public final void selectBagGift() {
        // Applies only while the bag page is active; otherwise the remembered bag gift is left as
        // is.
        if (tabIndex != 1) {
            return;
        }

        // The pending panel id is matched against bag panels, and the first match wins.
        if (pendingPanelType == 1) {
            for (int i = 0; i < bagPanelModel.list.size(); i++) {
                RoomGiftPanelModel g = bagPanelModel.list.get(i);
                if (g.id != pendingPanelId) {
                    continue;
                }
                // A positive gift code also moves that adapter's selection to the matching item
                // and makes it the remembered bag gift.
                if (pendingGiftCode > 0) {
                    for (RoomGiftModel item : bagPanelModel.list.get(i).list) {
                        if (item.code == pendingGiftCode) {
                            selectedBagGift = item;
                            bagAdapters.get(i).selectGiftByCode(item.code);
                            break;
                        }
                    }
                }
                // The inner pager moves to the matching panel even when no gift code matched.
                bagBinding.vp.setCurrentItem(i);
                break;
            }
        }
        updateSelectedGift(1, selectedBagGift);
    }

    /**
     * 刷新礼物列表选中
     */
    public final void restoreSelection() {
        // If the pending page differs from the active tab, the outer pager moves there and its
        // listener runs switchTab; a negative pending type leaves the page alone.
        if (pendingPanelType >= 0 && pendingPanelType != tabIndex) {
            binding.vp.setCurrentItem(pendingPanelType, false);
        }
        if (pendingPanelType == 0) {
            // Requires giftPanelModel and giftAdapters to be built. Both callers ensure this:
            // notifyShow only reaches here when the model exists, and loadEnd calls it after
            // building.
            for (int i = 0; i < giftPanelModel.list.size(); i++) {
                RoomGiftPanelModel g = giftPanelModel.list.get(i);
                if (g.id != pendingPanelId) {
                    continue;
                }
                if (pendingGiftCode > 0) {
                    for (RoomGiftModel item : giftPanelModel.list.get(i).list) {
                        if (item.code == pendingGiftCode) {
                            selectedGiftInGiftPanel = item;
                            giftAdapters.get(i).selectGiftByCode(item.code);
                            break;
                        }
                    }
                }
                giftBinding.vp.setCurrentItem(i);
                break;
            }
        }
        // The gift tab pushes the remembered gift. The bag tab reloads the bag, whose response
        // ends in selectBagGift applying any pending bag choice.
        if (tabIndex == 0) {
            updateSelectedGift(0, selectedGiftInGiftPanel);
        } else if (tabIndex == 1) {
            loadBagPanel();
        }
    }

    public final String TAG = "RoomGiftDialog";

    /**
     * 更新选中的礼物
     */
    public final void updateSelectedGift(int actionType, RoomGiftModel gift) {
        // The full gift fields are logged only in debug builds.
        if (AppL.isDebug()) {
            if (gift != null) {
                LogU.info(TAG, "updateSelected panelType " + actionType +
                        " gift : type " + gift.type + " id  " + gift.id +
                        " actionType " + gift.actionType + " receiverType " + gift.receiverType + " id " + gift.id +
                        " name " + gift.name + " intro " + gift.intro);
            } else {
                LogU.info(TAG, "updateSelected panelType " + actionType + " gift : " + null);
            }
        }
        currentPanelType = actionType;
        // Only the active page's remembered gift is updated, and not while that page is loading.
        if (actionType == 0) {
            if (!giftNeedReload) {
                selectedGiftInGiftPanel = gift;
            }
        } else if (actionType == 1) {
            if (!bagLoadingNow) {
                selectedBagGift = gift;
            }
        }
        selectedGift = gift;
        // The detail strip appears only for a gift with a non-empty intro.
        if (gift == null || !S.isNotEmpty(gift.intro)) {
            binding.vDetail.setVisibility(View.GONE);
        } else {
            ImageU.loadFitCenterIfNeeded(binding.ivDetail, gift.icon);
            binding.tvDetailName.setText("「" + gift.name + "」");
            binding.tvDetailDes.showText(gift.intro, 1000, false);
            binding.vDetail.setVisibility(View.VISIBLE);
            // Type 6 always shows the jump button; other gifts show it only when their detail has
            // an image or a jump whose type is above 0.
            if (gift.type == 6) {
                binding.vDetailJump.setVisibility(View.VISIBLE);
            } else {
                binding.vDetailJump.setVisibility(gift.detail != null && (S.isNotEmpty(gift.detail.image) || gift.detail.jump != null && gift.detail.jump.type > 0) ? View.VISIBLE : View.GONE);
            }
        }
        if (gift != null) {
            // && binds tighter than ||, so the recipient area hides when receiverType is 1, or
            // when there is no pending user and the seat list is empty; a null gift leaves it
            // unchanged.
            binding.vUserBody.setVisibility(gift.receiverType == 1 || pendingUser == null && userAdapter.isEmpty() ? View.GONE : View.VISIBLE);
        }
        // The count tab is offered only for gifts whose actionType is 0 or 1.
        if (gift != null && (gift.actionType == 0 || gift.actionType == 1)) {
            updateSendCountTab(true, gift.numList);
        } else {
            updateSendCountTab(false, null);
        }
    }

    /**
     * 更新供礼用户，礼物面板上的
     */
    public final void updateTargetUser(UserModel user) {
        // Three cases: mode 11 always targets the room's current user with no recipient area. A
        // real user (uid above 0) is shown alone. Anything else falls back to a tickable list of
        // seated users.
        if (modelView.isMode11) {
            targetUser = modelView.currentUser;
            binding.vUserBody.setVisibility(View.GONE);
        } else if (user != null && user.uid > 0) {
            targetUser = user;
            ImageU.loadPlaceholderIfNeeded(binding.ivUserHead, user.head);
            binding.tvUserName.setText(user.name);
            binding.vUserOne.setVisibility(View.VISIBLE);
            binding.vUserList.setVisibility(View.GONE);
            binding.vUserBody.setVisibility(View.VISIBLE);
        } else {
            // 没有指定用户时按麦位列表赠送
            targetUser = null;
            List<RoomGiftUserSelectModel> userList = new ArrayList<>();
            if (modelView.seatPresenter != null) {
                // The user's own seat is skipped unless the room allows sending gifts to oneself.
                for (RoomUserModel item : (List<RoomUserModel>) modelView.seatPresenter.getSeatedUsers(true)) {
                    if (!roomModel.isSendGiftSelf
                            && item.uid == My.getUid()) {
                        continue;
                    }
                    userList.add(new RoomGiftUserSelectModel(item, item.seatOrder, false));
                }
            }
            // Previous ticks carry over by uid. Example: old list {A ticked, B unticked} and seats
            // now A, B, C gives A ticked, B unticked, and C unticked as newly seated.
            if (userSelectList != null) {
                for (RoomGiftUserSelectModel item : userList) {
                    for (RoomGiftUserSelectModel u : userSelectList) {
                        if (u.uid == item.uid) {
                            item.isSelected = u.isSelected;
                            break;
                        }
                    }
                }
            } else {
                // The first build ticks everyone.
                for (RoomGiftUserSelectModel item : userList) {
                    item.isSelected = true;
                }
            }
            userSelectList = userList;
            // The strip scrolls back to the start, since the list may have changed length.
            ViewL.scrollToTop(binding.rvGiftUser);
            userAdapter.setDataList(userList);
            binding.vUserAll.setSelected(isAllUserSelected(userList));
            binding.vUserOne.setVisibility(View.GONE);
            // An empty seat list hides both the list and the whole recipient area.
            if (userAdapter.isEmpty()) {
                binding.vUserList.setVisibility(View.GONE);
                binding.vUserBody.setVisibility(View.GONE);
            } else {
                binding.vUserList.setVisibility(View.VISIBLE);
                binding.vUserBody.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 是否全选中
     */
    public final boolean isAllUserSelected(List<RoomGiftUserSelectModel> users) {
        // An empty or null list counts as not all selected, so select-all stays unlit with no
        // users.
        if (S.isEmpty(users)) {
            return false;
        }
        for (RoomGiftUserSelectModel user : users) {
            if (!user.isSelected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 更新赠送数量选项
     */
    public final void updateSendCountTab(boolean show, List<Integer> ids) {
        if (!show) {
            binding.vSendCountTab.setVisibility(View.GONE);
            return;
        }
        if (S.isEmpty(ids)) {
            // Reference comparison skips resetting titles that are already the shared fallback
            // list.
            if (binding.vSendCountTab.getTitleList() != sendCountOptions) {
                binding.vSendCountTab.setTitleList(sendCountOptions);
            }
        } else {
            // Counts become tab titles in numList order. Example: [1, 10, 99] gives "1", "10",
            // "99"; sendGift parses the chosen title back to a number.
            List<String> countList = new ArrayList<>();
            for (Integer id : ids) {
                countList.add(String.valueOf(id));
            }
            binding.vSendCountTab.setTitleList(countList);
        }
        // The selection always returns to the first count when the gift changes.
        binding.vSendCountTab.setSelectPosition(0);
        binding.vSendCountTab.setVisibility(View.VISIBLE);
    }

    /**
     * 跳转到礼物详情页面
     */
    public final void jumpToDetail(RoomGiftModel gift) {
        // A detail image takes precedence over a jump, and a gift without detail does nothing.
        if (gift.detail == null) {
            return;
        }
        if (S.isNotEmpty(gift.detail.image)) {
            com.garsatro.common.dialog.DialogL.showBannerDetail(TAG, roomActivity, gift.detail, null, null);
            return;
        }
        if (gift.detail.jump != null) {
            JumpL.jumpByType(roomActivity, gift.detail.jump, true);
        }
    }

    /**
     * 礼物结果监听
     */
    public ResultListener<RoomGiftModel> giftResultListener = new ResultListener<RoomGiftModel>() {
        // Every grid adapter receives this listener in buildGiftPanels and buildBagPanels, and its
        // results go straight to sendGift.
        @Override
        public void onResult(RoomGiftModel data) {
            sendGift(data);
        }
    };

    /**
     * 礼品p发送赠送礼物
     */
    public void sendGift(RoomGiftModel gift) {
        List<Long> uidList = new ArrayList<>();
        if (targetUser != null) {
            // A single target that is the user themselves is refused unless the room allows
            // sending to oneself.
            if (!modelView.roomModel.isSendGiftSelf && targetUser.uid == My.getUid()) {
                ToastU.showResource(R.string.w2);
                return;
            }
            uidList.add(targetUser.uid);
        } else {
            // With no single target the ticked seat uids are used. An empty list blocks the send
            // only for receiverType 0 gifts of types 0, 4, 5 or 7; other gifts go out with no
            // uids.
            uidList.addAll(userAdapter.getSelectedUids());
            if (uidList.isEmpty() && gift.receiverType == 0 && (gift.type == 0
                    || gift.type == 4
                    || gift.type == 5
                    || gift.type == 7)) {
                ToastU.showResource(R.string.z2);
                return;
            }
        }
        // The count comes from the selected tab's title; if reading or parsing fails, the
        // exception is logged and 0 is sent.
        int winNumIndex = 0;
        int winNum = 0;
        try {
            winNumIndex = binding.vSendCountTab.getCurPosition();
            winNum = Integer.parseInt(binding.vSendCountTab.getTabText(winNumIndex));
        } catch (Exception e) {
            LogU.printStack(e);
        }
        RoomGiftSendModel sendModel = new RoomGiftSendModel(
                currentPanelType, // 背包或者主面板 0. gift 1.bag
                gift,
                winNum,
                uidList
        );
        // The uid list is captured so the result handler knows how many recipients there were.
        modelView.giftPresenter.sendGift(sendModel, false, data -> onGiftSent(uidList, (BaseData) data));
    }

    /**
     * 赠送结果处理
     */
    public final void onGiftSent(List<Long> uidList, BaseData data) {
        // Success closes the dialog. On failure the data is passed to DialogL.checkDataFull, with
        // an extra string when there were two or more recipients.
        if (data.isOK()) {
            dismiss();
        } else {
            DialogL.checkDataFull(roomActivity, data, false, uidList.size() > 1 ? S.getStringById(R.string.x2) : null, null);
        }
    }
}
