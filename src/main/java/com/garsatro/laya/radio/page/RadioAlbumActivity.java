/*
 * Shows one radio album whose id arrives as an intent extra: loadData requests "api/album/info"
 * into a RadioAlbumPageModel, and onDataReady stores it, fills the collapsible header through
 * bindHeader and gives the program list to a three-column grid. The header stays invisible until
 * that first bind, and the partial bind methods (counts, collect state, follow state) return early
 * while pageModel is null. Collect and follow actions update fields of pageModel in place and
 * re-bind only their own views. Scrolling the app bar moves the blurred backdrop and toggles the
 * top-bar title, while syncBlurHeight sizes that backdrop once layout has run.
 */
package com.garsatro.laya.radio.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.event.EventM;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityRadioAlbumBinding;
import com.garsatro.laya.databinding.ViewRadioAlbumHeaderBinding;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.radio.model.RadioAlbumPageModel;
import com.garsatro.laya.radio.model.RadioCollectModel;
import com.garsatro.laya.radio.model.RadioProgramModel;

public class RadioAlbumActivity extends BaseLoadActivity<ActivityRadioAlbumBinding> {
    /**
     * Read from the intent in isIntentValid and left at 0 when the extra is missing; both requests
     * send it as the albumId parameter.
     */
    public long albumId;
    /**
     * Null until the first load result arrives; the bind methods check for null, but the click
     * callbacks, onFollowChanged and loadOK use it directly.
     */
    public RadioAlbumPageModel pageModel;

    public static void launch(Context context, long albumId) {
        // Ids of zero or below show a toast and start nothing, so a list item without a valid id
        // cannot open an empty album page.
        if (albumId <= 0) {
            ToastU.showResource(R.string.p0);
            return;
        }
        Intent intent = new Intent(context, RadioAlbumActivity.class);
        intent.putExtra(KeyC.idKey, albumId);
        context.startActivity(intent);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Only extracts the id, defaulting to 0; deciding whether the intent is valid is left to
        // the base class.
        albumId = intent.getLongExtra(KeyC.idKey, 0L);
        return super.isIntentValid(intent);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        StatusL.setLightStatusBar(this, false);
    }

    @Override
    public void initData() {
        loadPageData();
    }

    @Override
    public BaseList getList() {
        // Null because this page loads a single detail model through loadData rather than a paged
        // list.
        return null;
    }

    @Override
    public void onDataReady(Object object) {
        // The cast assumes the object is the RadioAlbumPageModel built by loadData.
        pageModel = (RadioAlbumPageModel) object;
        bindHeader();
        // A null program list is replaced by an empty BaseList, so the adapter is never handed
        // null.
        recyclerPresenter.adapter.setDataList(pageModel.programList != null ? pageModel.programList : new BaseList<>());
    }

    @Override
    public void initView() {
        pagePresenter.bindPage();
        // The title is cleared and hidden here; bindHeader later sets it to the album name, and
        // onOffsetChanged shows it only once the header has collapsed.
        setTopBarTitle(null);
        findTitleView().setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the header's space in the layout while data is still
        // loading.
        binding.vHeader.getRoot().setVisibility(View.INVISIBLE);
        // loadingPresenter may be null here, so the ignore-empty flag is only set when it exists.
        if (loadingPresenter != null) {
            loadingPresenter.setIgnoreEmpty(true);
        }
        // Every program item uses the same layout in a three-column grid, and a tap opens that
        // program's page.
        recyclerPresenter.setSpanCount(3)
                .setAdapter(new RvAdapter<RadioProgramModel>(activity) {
                    @Override
                    public int getItemKey(int itemType, RadioProgramModel item) {
                        return R.layout.a0;
                    }

                    @Override
                    public void bindItem(RvHolder holder, RadioProgramModel item, int position) {
                        ImageU.loadPlaceholderRoundedIfNeeded((ImageView) holder.getView(R.id.t0), item.cover, ScreenL.dpToPx(12.0F));
                        holder.setText(R.id.D5, item.name);
                        holder.setText(R.id.U5, FormatU.formatCount(item.playCount));
                    }
                }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioProgramModel>() {
                    @Override
                    public void onItemClick(View view, RadioProgramModel item, int position) {
                        RadioProgramActivity.launchProgramModel(activity, item);
                    }
                });
        // Refresh is turned off with both flags false; the programs are set once from the album
        // response rather than fetched page by page.
        recyclerPresenter.setRefreshEnabled(false, false);
        binding.appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> onOffsetChanged(layout, verticalOffset));
        // Posted so that the heights are read after a layout pass; before layout, view heights are
        // 0.
        binding.appBarLayout.post(this::syncBlurHeight);
    }

    @Override
    public Object loadData() {
        // The model returned here is what onDataReady casts back to RadioAlbumPageModel.
        return HL.newRequest("api/album/info")
                .addLongParam("albumId", albumId)
                .parseModel(new RadioAlbumPageModel());
    }

    public final void bindHeader() {
        if (pageModel == null) {
            return;
        }
        // The blurred backdrop reuses the album cover through the cropped, sized loader.
        ImageU.loadCropSizedIfNeeded(binding.ivBlur, pageModel.cover, 10, 25);
        ViewRadioAlbumHeaderBinding header = binding.vHeader;
        ImageU.loadPlaceholderRoundedIfNeeded(header.ivCover, pageModel.cover, ScreenL.dpToPx(12.0F));
        // The tag icon is optional; without one the view is GONE and takes no space.
        if (S.isNotEmpty(pageModel.tagIcon)) {
            header.ivTag.setVisibility(View.VISIBLE);
            ImageU.loadFitCenterIfNeeded(header.ivTag, pageModel.tagIcon);
        } else {
            header.ivTag.setVisibility(View.GONE);
        }
        header.tvName.setText(pageModel.name);
        // The album name also goes to the hidden top-bar title that onOffsetChanged reveals on
        // collapse.
        findTitleView().setText(pageModel.name);
        header.tvIntro.setText(pageModel.intro);
        header.tvIntro.setVisibility(S.isNotEmpty(pageModel.intro) ? View.VISIBLE : View.GONE);
        bindCounts();
        bindCollectState();
        ImageU.loadPlaceholderIfNeeded(header.ivHead, pageModel.anchorHead);
        header.tvAnchor.setText(pageModel.anchorName);
        // A new listener is set on each bind and reads pageModel at click time, so an anchorUid of
        // zero or less makes the tap do nothing.
        header.vAnchor.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                if (pageModel.anchorUid > 0) {
                    JumpPage.openProfile(pageModel.anchorUid);
                }
            }
        });
        bindFollowState();
        // Made visible only after every field is filled, replacing the INVISIBLE state set in
        // initView.
        header.getRoot().setVisibility(View.VISIBLE);
        // The header's new content can change the app bar's scroll range, so the backdrop height
        // is recomputed after the next layout.
        binding.appBarLayout.post(this::syncBlurHeight);
    }

    /**
     * Kept apart from bindHeader so the collect callback can refresh both counters without
     * reloading images.
     */
    public final void bindCounts() {
        if (pageModel == null) {
            return;
        }
        binding.vHeader.tvCollectCount.setText(FormatU.formatCount(pageModel.collectCount));
        binding.vHeader.tvPlayCount.setText(FormatU.formatCount(pageModel.playCount));
    }

    /**
     * Runs again after each collect response: the selected state and label follow
     * pageModel.collected, and the click listener is replaced each time.
     */
    public final void bindCollectState() {
        if (pageModel == null) {
            return;
        }
        binding.vHeader.vCollect.setSelected(pageModel.collected);
        binding.vHeader.tvCollect.setText(pageModel.collected ? R.string.O0 : R.string.M0);
        binding.vHeader.vCollect.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View view) {
                // The request asks for the opposite of the current collected flag, so each
                // successful tap toggles it.
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/album/collect")
                                .addLongParam("albumId", albumId)
                                .addBoolParam("collect", !pageModel.collected)
                                .parseModel(new RadioCollectModel());
                    }

                    @Override
                    public void loadOK(Object object) {
                        RadioCollectModel model = (RadioCollectModel) object;
                        // Both the flag and the count come from the server reply rather than being
                        // flipped or incremented locally.
                        pageModel.collected = model.collected;
                        pageModel.collectCount = model.collectCount;
                        bindCollectState();
                        bindCounts();
                    }
                };
            }
        });
    }

    public final void bindFollowState() {
        if (pageModel == null) {
            return;
        }
        ImageView ivFollow = binding.vHeader.ivFollow;
        // Hidden when there is no valid anchor (uid 0 or below) or when the anchor is the current
        // user from My.getUid(); in both cases no click handler is bound.
        if (pageModel.anchorUid <= 0 || pageModel.anchorUid == My.getUid()) {
            ivFollow.setVisibility(View.GONE);
            return;
        }
        ivFollow.setVisibility(View.VISIBLE);
        // Any followStatus of 1 or more is drawn as followed, and 0 as not followed.
        ivFollow.setSelected(pageModel.followStatus >= 1);
        UserL.bindFollowClick(activity, true, ivFollow, null, pageModel.anchorUid, pageModel.followStatus,
                followStatus -> onFollowChanged(ivFollow, followStatus));
    }

    public final void onFollowChanged(ImageView ivFollow, int followStatus) {
        // Written back into pageModel so a later bindFollowState, for example from handleEvent,
        // starts from the new status.
        pageModel.followStatus = followStatus;
        ivFollow.setSelected(followStatus >= 1);
    }

    // Keeps the blurred background pinned and shows the title once the header is fully collapsed.
    public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
        // Both views move by the same offset, so the mask stays aligned over the blur.
        binding.ivBlur.setTranslationY(verticalOffset);
        binding.vMask.setTranslationY(verticalOffset);
        int totalScrollRange = layout.getTotalScrollRange();
        // Collapsed means the offset has reached the full range: with a range of 300, an offset of
        // -300 counts as collapsed and -299 does not. A range of 0 never counts as collapsed, so
        // the title stays hidden.
        boolean collapsed = totalScrollRange > 0 && Math.abs(verticalOffset) >= totalScrollRange;
        findTitleView().setVisibility(collapsed ? View.VISIBLE : View.GONE);
    }

    // Stretches the blurred background and its mask over the bars and the collapsible header.
    public final void syncBlurHeight() {
        // Either bar may be missing from the layout, and a missing bar adds 0.
        View topBar = findViewById(R.id.dd);
        View tabBar = findViewById(R.id.yd);
        int height = (topBar != null ? topBar.getHeight() : 0) + (tabBar != null ? tabBar.getHeight() : 0);
        // Adds 15dp to the scroll range. If the range is 0, the sum is only that 15dp, so the code
        // falls back to the app bar's full height: a range of 0 with a 200px bar gives 200px,
        // while a range of 300 gives 300px plus 15dp.
        int totalScrollRange = binding.appBarLayout.getTotalScrollRange() + ScreenL.dpToPx(15.0F);
        if (totalScrollRange <= ScreenL.dpToPx(15.0F)) {
            totalScrollRange = binding.appBarLayout.getHeight();
        }
        height += totalScrollRange;
        // Layout is requested only when the height is positive and has changed, so repeated calls
        // after each header bind cost nothing once the height is stable.
        if (height > 0 && binding.ivBlur.getLayoutParams().height != height) {
            binding.ivBlur.getLayoutParams().height = height;
            binding.ivBlur.requestLayout();
            binding.vMask.getLayoutParams().height = height;
            binding.vMask.requestLayout();
        }
    }

    @Override
    public void handleEvent(EventM eventM) {
        // Only events with id 1010 whose value equals this album's anchor uid and whose value2 is
        // present are applied; the casts assume a long and an int.
        if (eventM.id == 1010 && pageModel != null && eventM.value != null && (long) eventM.value == pageModel.anchorUid && eventM.value2 != null) {
            pageModel.followStatus = (int) eventM.value2;
            bindFollowState();
        }
    }
}
