/*
 * Lists the radio albums of one user, either every album of that user or, when listType is 2, the
 * albums they collected. The intent supplies the user id, list type and display name, and when the
 * name is empty it is filled from a cached profile. requestData loads the first list from the
 * endpoint picked by getListApi. Only the collected list fetches further pages, through
 * loadMoreData. The title depends on whether the user is the signed-in one and whether a name is
 * known.
 */
package com.garsatro.laya.radio.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.UserBaseModel;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.FormatU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityListBgMainBinding;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.my.My;
import com.garsatro.laya.radio.model.RadioAlbumModel;

public class RadioUserAlbumActivity extends BaseLoadActivity<ActivityListBgMainBinding> {
    public long albumUserId;
    public int listType;
    public String userName;

    public static void start(Context context, long userId, String userName, int listType) {
        Intent intent = new Intent(context, RadioUserAlbumActivity.class);
        intent.putExtra(KeyC.uidKey, userId);
        intent.putExtra(KeyC.typeKey, listType);
        intent.putExtra(KeyC.nameKey, userName);
        context.startActivity(intent);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Without a uid extra the signed-in user's own albums are shown.
        albumUserId = intent.getLongExtra(KeyC.uidKey, My.getUid());
        listType = intent.getIntExtra(KeyC.typeKey, 1);
        userName = intent.getStringExtra(KeyC.nameKey);
        if (S.isEmpty(userName)) {
            // Uses the signed-in profile for oneself, otherwise the cached profile; if neither
            // gives a name, userName stays empty and the title falls back to the generic text.
            UserBaseModel profile = albumUserId == My.getUid() ? My.getProfile() : ProfileL.getProfile(albumUserId);
            if (profile != null) {
                userName = profile.name;
            }
        }
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        loadPageData();
    }

    @Override
    public BaseList loadMoreData() {
        // Paging exists only for the collected list (listType 2); every other type returns null.
        // The path matches what getListApi gives for type 2.
        return listType != 2 ? null : HL.newRequest("api/album/collect-list")
                .withUid(albumUserId)
                .executePage(RadioAlbumModel.class, recyclerPresenter.getPage());
    }

    @Override
    public void onLoadSuccess(Object object) {
        recyclerPresenter.setData((BaseList) object);
    }

    @Override
    public void initView() {
        setTopBarTitle(getTitleRes());
        recyclerPresenter.useDefaultLayout().setAdapter(new RvAdapter<RadioAlbumModel>(activity) {
            @Override
            public int getItemKey(int i, RadioAlbumModel model) {
                return R.layout.item_radio_album;
            }

            @Override
            public void bindItem(RvHolder holder, RadioAlbumModel item, int position) {
                ImageU.loadPlaceholderRoundedIfNeeded((ImageView) holder.getView(R.id.iv_cover), item.cover, ScreenL.dpToPx(8.0F));
                holder.setText(R.id.tv_name, item.name);
                ImageView ivAnchor = holder.getView(R.id.iv_anchor_head);
                TextView tvAnchor = holder.getView(R.id.tv_anchor_name);
                // The anchor's avatar and name show only when a name is present; both are hidden
                // otherwise, so a recycled row keeps no stale anchor.
                if (S.isNotEmpty(item.anchorName)) {
                    ImageU.loadPlaceholderIfNeeded(ivAnchor, item.anchorHead);
                    tvAnchor.setText(item.anchorName);
                    ivAnchor.setVisibility(View.VISIBLE);
                    tvAnchor.setVisibility(View.VISIBLE);
                } else {
                    ivAnchor.setVisibility(View.GONE);
                    tvAnchor.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_play_count, FormatU.formatCount(item.playCount));
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RadioAlbumModel>() {
            @Override
            public void onItemClick(View view, RadioAlbumModel item, int position) {
                RadioAlbumActivity.launch(activity, item.albumId);
            }
        });
        // The second flag is true only for the collected list, the one case where loadMoreData
        // returns a page.
        recyclerPresenter.setRefreshEnabled(true, listType == 2);
    }

    /**
     * Returns either a string resource id or a formatted String, hence Object. For listType 2,
     * another user and a non-empty userName, the result is radio_user_collect_album formatted with
     * that name; with no name it is radio_other_collect_album.
     */
    public final Object getTitleRes() {
        boolean self = albumUserId == My.getUid();
        if (listType == 2) {
            if (self) {
                return R.string.radio_my_collect_album;
            }
            return S.isNotEmpty(userName) ? S.getStringWithHash(R.string.radio_user_collect_album, userName) : R.string.radio_other_collect_album;
        }
        if (self) {
            return R.string.radio_my_album;
        }
        return S.isNotEmpty(userName) ? S.getStringWithHash(R.string.radio_user_album, userName) : R.string.radio_other_album;
    }

    public final String getListApi() {
        // Any listType other than 2, including the default 1, uses the all-albums endpoint.
        return listType == 2 ? "api/album/collect-list" : "api/album/user-all-list";
    }

    @Override
    public Object requestData() {
        return HL.newRequest(getListApi())
                .withUid(albumUserId)
                .executeList(RadioAlbumModel.class);
    }
}
