/*
 * Shows a refreshable, paged list from the visit from-list endpoint for the current user. Each row
 * shows avatar, coloured name, level background, note and the relation time formatted against the
 * current time, and tapping a row opens that user's profile. loadData2 fetches the first list,
 * getList fetches further pages with the presenter's more key, and onDataReady passes each result
 * with its more flag to the presenter.
 */
package com.garsatro.laya.page.relation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.databinding.PageXrvLoadingWhiteBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.TimeL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

public class VisitorActivity extends BaseLoadActivity<PageXrvLoadingWhiteBinding> {

    @Override
    public void initView() {
        setTopBarTitle(R.string.q5);

        recyclerPresenter.useDefaultLayout()
                .setAdapter(new RvAdapter<UserModel>(activity) {
                    @Override
                    public int getItemKey(int position, UserModel model) {
                        // Every row uses one layout, so the key ignores position and model.
                        return R.layout.n0;
                    }
                    @Override
                    public void bindItem(RvHolder holder, final UserModel model, int position) {
                        // 头像
                        ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);

                        // 昵称
                        holder.setText(R.id.D5, model.name);
                        NameColorL.applyNameColor((TextView) holder.getView(R.id.D5), model);

                        // 性别等级
                        UserL.setLevelBackground(holder.getView(R.id.H8), model.gender);

                        UserL.setOptionalText((TextView)holder.getView(R.id.F5), model.note);

                        // The current time is read at each bind, so a row shows its age as of when
                        // it was last bound, not when the list was loaded.
                        holder.setText(R.id.K6, TimeU.formatSmartDateTime(model.relationTms, TimeL.getCurrentTime()));
                    }
                })
                .setOnItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
                    @Override
                    public void onItemClick(View view, UserModel model, int position) {
                        JumpPage.openProfile(model.uid);
                    }
        });
        recyclerPresenter.setRefreshEnabled(true, true);
    }

    @Override
    public void initData() {
        // Rows come only from getList and loadData2; setup only starts the page's load.
        loadPageData();
    }

    @Override
    public BaseList getList() {
        // Must stay the same endpoint and uid as loadData2, or later pages would not continue the
        // first list.
        return HL.newRequest("api/relation/visit/from-list")
                .withUid(My.getUid())
                .fetchMoreList(UserModel.class, recyclerPresenter.getMoreKey());
    }

    @Override
    public void onDataReady(Object o) {
        // Unchecked cast: the load path must deliver a BaseList; more() tells the presenter
        // whether another page exists.
        BaseList userList = (BaseList) o;
        recyclerPresenter.setDataAndMore(userList, userList.more());
    }

    @Override
    public Object loadData2() {
        // No more key is passed, so this is the starting fetch that getList continues.
        return HL.newRequest("api/relation/visit/from-list")
                .withUid(My.getUid())
                .fetchList(UserModel.class);
    }
}
