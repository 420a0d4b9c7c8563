/*
 * Lists users on one side of the current user's follow relation, chosen by the type argument: type
 * 2 reads the follow from-list and any other type reads the target-list. newInstance stores the
 * type in arguments, and readArguments turns it into loadState and url before either fetch runs.
 * Each row binds avatar, coloured name, level background, note and a follow button, and tapping a
 * row opens that user's profile. Event 1010 carries a uid and a new follow status, and the
 * matching loaded row is updated and redrawn in place.
 */
package com.garsatro.laya.page.relation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageXrvLoadingWhiteNoTitleBinding;
import com.garsatro.common.event.EventM;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;

public class RelationFragment extends BaseLoadFragment<PageXrvLoadingWhiteNoTitleBinding>{

    /**
     * Assigned in readArguments and read by getList and loadData2, so it must be set before any
     * fetch.
     */
    public String url;

    public static RelationFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt(KeyC.typeKey, type);
        RelationFragment fragment = new RelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments(Bundle args) {
        loadState = args.getInt(KeyC.typeKey);
        // Example: type 2 gives the from-list path; type 1, or any other value, gives the
        // target-list path.
        url = loadState == 2 ? "api/relation/follow/from-list" : "api/relation/follow/target-list";
    }

    @Override
    public void initView() {
        pagePresenter.prepare();
        listPresenter.useDefaultLayout().setAdapter(new RvAdapter<UserModel>(activity) {
                    @Override
                    public int getItemKey(int position, UserModel model) {
                        return R.layout.O;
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

                        // 关注按钮
                        UserL.setFollowState(activity, (TextView) holder.getView(R.id.c), model.uid, model.followStatus, loadState == 2, null);
                    }
                })
                .setOnItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
                    @Override
                    public void onItemClick(View view, UserModel model, int position) {
                        JumpPage.openProfile(model.uid);
                    }
                });

        listPresenter.setRefreshEnabled(true, true);
    }

    @Override
    public void fetchData() {
        // Every fetchData call goes through reloadData, the same path a full reload takes, rather
        // than a separate one-time load.
        reloadData();
    }


    @Override
    public BaseList getList() {
        return HL.newRequest(url)
                .withUid(My.getUid())
                .fetchMoreList(UserModel.class, listPresenter.getMoreKey());
    }

    @Override
    public void refreshData() {
        pagePresenter.refresh();
    }

    @Override
    public void onDataReady(Object o) {
        // Unlike the two list activities, only setData is called here and no more flag is passed
        // along.
        listPresenter.setData((BaseList) o);
    }

    @Override
    public Object loadData2() {
        return HL.newRequest(url)
                .withUid(My.getUid())
                .fetchList(UserModel.class);
    }

    @Override
    public void handleEvent(EventM eventM) {
        switch (eventM.id){
            // 关注关系变化
            case 1010:
                // Returns early when nothing is loaded, so the casts and loop below never run on
                // an empty or missing adapter.
                if(listPresenter.adapter == null || listPresenter.adapter.isEmpty()) return;
                // value must be a boxed Long and value2 a boxed Integer; any other type makes
                // these casts throw ClassCastException.
                long fanChangedUid = (long) eventM.value;
                for (int i = 0; i < listPresenter.adapter.getDataCount(); i++) {
                    UserModel simpleUserModel = (UserModel) listPresenter.adapter.getItem(i);
                    if(simpleUserModel.uid == fanChangedUid){
                        simpleUserModel.followStatus = (int)eventM.value2;
                        listPresenter.adapter.refreshItem(i);
                        // Each uid is treated as appearing once: the first match is updated and
                        // the handler returns, so any later duplicate keeps its old status.
                        return;
                    }
                }
                break;
        }
    }
}
