/*
 * Shows one radio theme: a collapsing header with cover, name, intro, counts and a collect toggle
 * over a blurred copy of the cover, then a grid-like list of the theme's programs. The theme id
 * read from the intent drives both the info request and the collect request. When the info
 * arrives, onLoadSuccess keeps the model in theme, fills the header and hands its program list to
 * the adapter. Scrolling the app bar moves the backdrop with it and shows the top-bar title only
 * once the header is fully collapsed, while adjustBlurHeight sizes the backdrop after each layout
 * change.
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
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityRadioThemeBinding;
import com.garsatro.laya.databinding.ViewRadioThemeHeaderBinding;
import com.garsatro.laya.radio.model.RadioCollectModel;
import com.garsatro.laya.radio.model.RadioProgramModel;
import com.garsatro.laya.radio.model.RadioThemePageModel;

public class RadioThemeActivity extends BaseLoadActivity<ActivityRadioThemeBinding> {
    /**
     * Defaults to 0 when the extra is missing; start refuses ids of 0 or below before launching.
     */
    public long themeId;
    /**
     * Null until the first successful load; bindTheme, bindCounts and bindCollectState return
     * early while it is null.
     */
    public RadioThemePageModel theme;

    @Override
    public boolean isIntentValid(Intent intent) {
        themeId = intent.getLongExtra(KeyC.idKey, 0);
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
    public Object requestData() {
        // The returned object is cast to RadioThemePageModel in onLoadSuccess, so the model passed
        // to execute must stay of that type.
        return HL.newRequest("api/album/theme/info")
                .addLong("themeId", themeId)
                .execute(new RadioThemePageModel());
    }

    @Override
    public BaseList loadMoreData() {
        // No paging: the programs arrive inside the theme info response and are set in
        // onLoadSuccess.
        return null;
    }

    @Override
    public void onLoadSuccess(Object object) {
        theme = (RadioThemePageModel) object;
        bindTheme();
        RvAdapter adapter = recyclerPresenter.adapter;
        BaseList<RadioProgramModel> programList = theme.programList;
        // A missing list becomes an empty one, so the adapter never receives null.
        adapter.setDataList(programList == null ? new BaseList<RadioProgramModel>() : programList);
    }

    @Override
    public void initView() {
        // The title stays empty and hidden until bindTheme sets it and onAppBarOffset shows it on
        // full collapse.
        setTopBarTitle(null);
        findTitleView().setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the header's space, so the app bar height is stable
        // before bindTheme reveals it.
        binding.vHeader.getRoot().setVisibility(View.INVISIBLE);
        if (loadingPresenter != null) {
            loadingPresenter.setTransparent(true);
        }
        recyclerPresenter.setSpacing(3)
                .setAdapter(new RvAdapter<RadioProgramModel>(activity) {
                    @Override
                    public int getItemKey(int i, RadioProgramModel model) {
                        return R.layout.item_radio_theme_program;
                    }

                    @Override
                    public void bindItem(RvHolder holder, RadioProgramModel item, int position) {
                        ImageU.loadPlaceholderRoundedIfNeeded((ImageView) holder.getView(R.id.iv_cover), item.cover, ScreenL.dpToPx(12.0F));
                        holder.setText(R.id.tv_name, item.name);
                        holder.setText(R.id.tv_play_count, FormatU.formatCount(item.playCount));
                    }
                })
                .setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioProgramModel>() {
                    @Override
                    public void onItemClick(View view, RadioProgramModel item, int position) {
                        // The theme id goes along with the program.
                        RadioProgramActivity.launchProgramModelWithTheme(activity, item, themeId);
                    }
                });
        recyclerPresenter.setRefreshEnabled(false, false);
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        // Posted so the app bar has been measured before its heights are read.
        binding.appBarLayout.post(() -> adjustBlurHeight());
    }

    private void bindTheme() {
        if (theme == null) return;
        // Blurred backdrop from the same cover as the header.
        ImageU.loadCropSizedIfNeeded(binding.ivBlur, theme.cover, 10, 25);
        ViewRadioThemeHeaderBinding headerBinding = binding.vHeader;
        ImageU.loadPlaceholderRoundedIfNeeded(headerBinding.ivCover, theme.cover, ScreenL.dpToPx(12.0F));
        headerBinding.tvName.setText(theme.name);
        findTitleView().setText(theme.name);
        headerBinding.tvIntro.setText(theme.intro);
        // An empty intro is removed from the layout, which changes the header height.
        headerBinding.tvIntro.setVisibility(S.isNotEmpty(theme.intro) ? View.VISIBLE : View.GONE);
        bindCounts();
        bindCollectState();
        headerBinding.getRoot().setVisibility(View.VISIBLE);
        // Runs again because the filled header and the intro visibility may have changed the app
        // bar's scroll range.
        binding.appBarLayout.post(() -> adjustBlurHeight());
    }

    private void bindCounts() {
        if (theme == null) return;
        binding.vHeader.tvCollectCount.setText(FormatU.formatCount(theme.collectCount));
        binding.vHeader.tvPlayCount.setText(FormatU.formatCount(theme.playCount));
    }

    private void bindCollectState() {
        if (theme == null) return;
        binding.vHeader.vCollect.setSelected(theme.collected);
        binding.vHeader.tvCollect.setText(theme.collected ? R.string.radio_collected : R.string.radio_collect);
        // A new listener replaces the previous one each time this runs, including after every
        // collect response.
        binding.vHeader.vCollect.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                new ReqHDialog(activity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/album/theme/collect")
                                .addLong("themeId", themeId)
                                .addBoolean("collect", !theme.collected)
                                .execute(new RadioCollectModel());
                    }

                    @Override
                    public void loadOK(Object obj) {
                        RadioCollectModel model = (RadioCollectModel) obj;
                        // The server's state and count overwrite the local ones, so the UI follows
                        // the response, not the request.
                        theme.collected = model.collected;
                        theme.collectCount = model.collectCount;
                        bindCollectState();
                        bindCounts();
                    }
                };
            }
        });
    }

    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 down to minus the scroll range, so the backdrop and mask
        // scroll up together with the bar.
        binding.ivBlur.setTranslationY(verticalOffset);
        binding.vMask.setTranslationY(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The range check stops an app bar that cannot scroll (range 0, offset 0) from counting as
        // collapsed. With a range of 400, offsets of -400 or less show the title.
        boolean collapse = totalScrollRange > 0 && Math.abs(verticalOffset) >= totalScrollRange;
        findTitleView().setVisibility(collapse ? View.VISIBLE : View.GONE);
    }

    // Stretches the blurred backdrop and its mask behind the bars and the header.
    private void adjustBlurHeight() {
        View topPlayerStart = findViewById(R.id.dd);
        View bottomPlayerStart = findViewById(R.id.yd);
        int blurHeight = (topPlayerStart == null ? 0 : topPlayerStart.getHeight()) +
                (bottomPlayerStart == null ? 0 : bottomPlayerStart.getHeight());
        // lifted is at most 15dp only when the scroll range is 0 or less; then the full app bar
        // height is used. Otherwise the range plus 15dp is added: at density 3, a 300px range adds
        // 345px.
        int lifted = binding.appBarLayout.getTotalScrollRange() + ScreenL.dpToPx(15.0F);
        blurHeight += lifted <= ScreenL.dpToPx(15.0F) ? binding.appBarLayout.getHeight() :
                binding.appBarLayout.getTotalScrollRange() + ScreenL.dpToPx(15.0F);
        // Layout is requested only when the height is positive and actually differs.
        if (blurHeight > 0 && binding.ivBlur.getLayoutParams().height != blurHeight) {
            binding.ivBlur.getLayoutParams().height = blurHeight;
            binding.ivBlur.requestLayout();
            binding.vMask.getLayoutParams().height = blurHeight;
            binding.vMask.requestLayout();
        }
    }

    /**
     * Rejects ids of 0 or below with a toast and starts nothing.
     */
    public static void start(Context context, long themeId) {
        if (themeId <= 0) {
            ToastU.showResource(R.string.param_error);
            return;
        }
        Intent intent = new Intent(context, RadioThemeActivity.class);
        intent.putExtra(KeyC.idKey, themeId);
        context.startActivity(intent);
    }
}
