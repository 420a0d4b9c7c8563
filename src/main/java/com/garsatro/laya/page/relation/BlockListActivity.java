/*
 * Shows the current user's block list as a refreshable, paged list in which each row has a button
 * that unblocks that user. Rows come from the black target-list endpoint: loadData2 fetches the
 * first list and getList fetches further pages with the presenter's more key. onDataReady hands
 * each result and its more flag to the recycler presenter. The unblock button runs a request
 * dialog that calls HL.setBlacklist with false and, on success, removes that row from the same
 * adapter.
 */
package com.garsatro.laya.page.relation;

import android.view.View;
import android.widget.ImageView;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.databinding.PageXrvLoadingWhiteBinding;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

public class BlockListActivity extends BaseLoadActivity<PageXrvLoadingWhiteBinding>{

    @Override
    public void initView() {
        setTopBarTitle(R.string.f4);

        recyclerPresenter.useDefaultLayout()
                .setAdapter(new RvAdapter<UserModel>(activity) {
                    @Override
                    public int getItemKey(int position, UserModel model) {
                        // Every row uses one layout, so the key ignores both position and model.
                        return R.layout.K;
                    }
                    @Override
                    public void bindItem(RvHolder holder, final UserModel model, int position) {
                        // 头像
                        ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);

                        // 昵称
                        holder.setText(R.id.D5, model.name);

                        UserL.setLevelBackground(holder.getView(R.id.H8), model.gender);

                        holder.setOnClickListenerById(R.id.I7, new LimitClickListener() {
                            @Override
                            public void onLimitedClick(View v) {
                                // The dialog is created inline and not stored, and the model is
                                // captured as final, so loadData and loadOK act on the row that
                                // was tapped even if the holder is later rebound to another user.
                                new ReqHDialog(activity) {
                                    @Override
                                    public Object loadData()  {
                                        // Passing false for model.uid is the unblock call; the
                                        // result object is not used by loadOK.
                                        return HL.setBlacklist(model.uid, false);
                                    }
                                    @Override
                                    public void loadOK(Object object) {
                                        // Removes by model rather than by position, so the right
                                        // row goes even if positions shifted while the request was
                                        // running.
                                        recyclerPresenter.adapter.remove(model);
                                        // hideLoadingView is called only when this removal empties
                                        // the list; BlockListActivity.this is needed to reach the
                                        // activity's method from inside the anonymous dialog.
                                        if(recyclerPresenter.adapter.isEmpty()){
                                            BlockListActivity.this.hideLoadingView();
                                        }
                                    }
                                };
                            }
                        });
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
        // Same endpoint and uid as loadData2; the presenter's more key makes this call continue
        // from the rows already shown.
        return HL.newRequest("api/relation/black/target-list")
                .withUid(My.getUid())
                .fetchMoreList(UserModel.class, recyclerPresenter.getMoreKey());
    }

    @Override
    public void onDataReady(Object o) {
        // The cast is unchecked, so the load path must deliver a BaseList here; more() tells the
        // presenter whether another page can be requested.
        BaseList userList = (BaseList) o;
        recyclerPresenter.setDataAndMore(userList, userList.more());
    }

    @Override
    public Object loadData2() {
        // No more key is passed, so this is the starting fetch that getList continues.
        return HL.newRequest("api/relation/black/target-list")
                .withUid(My.getUid())
                .fetchList(UserModel.class);
    }
}
