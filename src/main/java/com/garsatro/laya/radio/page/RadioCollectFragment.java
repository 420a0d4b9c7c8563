/*
 * Lists the current user's collected items in one of two modes set by the int "type" argument: 2
 * shows collected themes from "api/album/theme/collect-list", and any other value shows collected
 * albums from "api/album/collect-list". readArguments stores the type in loadState and picks the
 * URL, and initView installs the matching adapter. loadData2 fetches the first page and getList
 * fetches later pages, both sending the user's uid, and onDataReady passes each result to
 * listPresenter. Album rows open RadioAlbumActivity, and theme rows open RadioThemeActivity.
 */
package com.garsatro.laya.radio.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageXrvLoadingWhiteNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.my.My;
import com.garsatro.laya.radio.model.RadioAlbumModel;
import com.garsatro.laya.radio.model.RadioThemeModel;

public class RadioCollectFragment extends BaseLoadFragment<PageXrvLoadingWhiteNoTitleBinding> {
    /**
     * Chosen once in readArguments from loadState and shared by loadData2 and getList.
     */
    public String apiUrl;

    /**
     * The type is stored under KeyC.typeKey; 2 selects themes, and any other value selects albums.
     */
    public static RadioCollectFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(KeyC.typeKey, type);
        RadioCollectFragment fragment = new RadioCollectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // The base-class field loadState is reused to hold the list type, and every branch in this
        // class compares it with 2.
        loadState = bundle.getInt(KeyC.typeKey);
        apiUrl = loadState == 2 ? "api/album/theme/collect-list" : "api/album/collect-list";
    }

    @Override
    public void refreshData() {
        pagePresenter.refresh();
    }

    @Override
    public void fetchData() {
        reloadData();
    }

    /**
     * Later pages use the list presenter's page params. The model class must match the one
     * loadData2 parses for the same loadState.
     */
    @Override
    public BaseList getList() {
        if (loadState == 2) {
            return HL.newRequest(apiUrl)
                    .withUid(My.getUid())
                    .parseList(RadioThemeModel.class, listPresenter.getPageParams());
        }
        return HL.newRequest(apiUrl)
                .withUid(My.getUid())
                .parseList(RadioAlbumModel.class, listPresenter.getPageParams());
    }

    @Override
    public void onDataReady(Object object) {
        // The cast assumes the result is a BaseList.
        listPresenter.setList((BaseList) object);
    }

    @Override
    public void initView() {
        // The adapter's model type must match loadState, or bindItem would receive objects of the
        // other model class.
        if (loadState == 2) {
            loadThemes();
        } else {
            loadAlbums();
        }
        listPresenter.setRefreshEnabled(true, true);
    }

    public final void loadAlbums() {
        listPresenter.getRecycler().setAdapter(new RvAdapter<RadioAlbumModel>(activity) {
            @Override
            public int getItemKey(int itemType, RadioAlbumModel item) {
                return R.layout.h0;
            }

            @Override
            public void bindItem(RvHolder holder, RadioAlbumModel item, int position) {
                ImageU.loadPlaceholderRoundedIfNeeded((ImageView) holder.getView(R.id.t0), item.cover, ScreenL.dpToPx(8.0F));
                holder.setText(R.id.D5, item.name);
                ImageView ivAnchor = holder.getView(R.id.N0);
                TextView tvAnchor = holder.getView(R.id.X3);
                // The anchor avatar and name are shown together only when a name exists; an empty
                // name hides both, even if an avatar URL is present.
                boolean hasAnchor = S.isNotEmpty(item.anchorName);
                if (hasAnchor) {
                    ImageU.loadPlaceholderIfNeeded(ivAnchor, item.anchorHead);
                    tvAnchor.setText(item.anchorName);
                    ivAnchor.setVisibility(View.VISIBLE);
                    tvAnchor.setVisibility(View.VISIBLE);
                } else {
                    ivAnchor.setVisibility(View.GONE);
                    tvAnchor.setVisibility(View.GONE);
                }
                holder.setText(R.id.U5, FormatU.formatCount(item.playCount));
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioAlbumModel>() {
            @Override
            public void onItemClick(View view, RadioAlbumModel item, int position) {
                // launch rejects an albumId of zero or below with a toast instead of opening the
                // page.
                RadioAlbumActivity.launch(activity, item.albumId);
            }
        });
    }

    public final void loadThemes() {
        listPresenter.getRecycler().setAdapter(new RvAdapter<RadioThemeModel>(activity) {
            @Override
            public int getItemKey(int itemType, RadioThemeModel item) {
                return R.layout.g0;
            }

            @Override
            public void bindItem(RvHolder holder, RadioThemeModel item, int position) {
                ImageU.loadPlaceholderRoundedIfNeeded((ImageView) holder.getView(R.id.t0), item.cover, ScreenL.dpToPx(8.0F));
                holder.setText(R.id.D5, item.name);
                holder.setText(R.id.U5, FormatU.formatCount(item.playCount));
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioThemeModel>() {
            @Override
            public void onItemClick(View view, RadioThemeModel item, int position) {
                // Theme rows open the theme page by themeId rather than an album page.
                RadioThemeActivity.start(activity, item.themeId);
            }
        });
    }

    @Override
    public Object loadData2() {
        // Fetches the first page for the selected type, using the same URL and uid as getList but
        // without page params.
        if (loadState == 2) {
            return HL.newRequest(apiUrl)
                    .withUid(My.getUid())
                    .parseFirstPage(RadioThemeModel.class);
        }
        return HL.newRequest(apiUrl)
                .withUid(My.getUid())
                .parseFirstPage(RadioAlbumModel.class);
    }
}
