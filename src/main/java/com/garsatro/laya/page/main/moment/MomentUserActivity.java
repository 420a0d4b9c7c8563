/*
 * Lists the moments of one user, whose id comes from the launching intent and falls back to the
 * current user's uid when the extra is absent. start writes that id under KeyC.uidKey,
 * isIntentValid reads it into userId, and getList, loadData2 and initView all use it. The top-bar
 * info link appears only when the page shows the current user's own moments. Event 1004 reloads
 * the page, 1005 removes a row, and 1006 and 1007 patch like state and reply count.
 */
package com.garsatro.laya.page.main.moment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.event.EventM;
import com.garsatro.common.http.HL;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.ActivityListBgMainBinding;
import com.garsatro.laya.model.MomentModel;
import com.garsatro.laya.my.My;

/**
 * 用户的动态页面
 */
public class MomentUserActivity extends BaseLoadActivity<ActivityListBgMainBinding> {
    /**
     * Assigned only in isIntentValid, from the intent, before the requests read it.
     */
    public long userId;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, MomentUserActivity.class);
        intent.putExtra(KeyC.uidKey, userId);
        context.startActivity(intent);
    }

    @Override
    public boolean isIntentValid(Intent intent) {
        // Read before the superclass check, so userId is set even if that check rejects the
        // intent.
        userId = intent.getLongExtra(KeyC.uidKey, My.getUid());
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        // Only starts the page's load. The list itself is loaded through refresh in initView.
        loadPageData();
    }

    @Override
    public BaseList getList() {
        return HL.newRequest("api/square/moment/userMomentList").uid(userId)
                .toList(MomentModel.class, recyclerPresenter.getListener());
    }

    @Override
    public void onDataReady(Object listObject) {
        recyclerPresenter.setList((BaseList) listObject);
    }

    @Override
    public void initView() {
        pagePresenter.show();
        setTopBarTitle(R.string.moment_user_title);
        if (userId == My.getUid()) {
            setTopEndText(R.string.moment_info, new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpWeb.openFullScreenUrl("h5/instant/index.html#/info");
                }
            });
        }
        recyclerPresenter.getRecycler().setAdapter(new MomentAdapter(activity, true));
        recyclerPresenter.refresh(true, true);
    }

    @Override
    public Object loadData2() {
        return HL.newRequest("api/square/moment/userMomentList").uid(userId).cache(MomentModel.class);
    }

    @Override
    public void handleEvent(EventM event) {
        switch (event.id) {
            case 1004:
                // Re-runs the page load through initData rather than refreshing the recycler
                // presenter directly.
                initData();
                break;
            case 1005:
                ((MomentAdapter) recyclerPresenter.adapter).removeMomentById((Long) event.value);
                // The rows left after removal go to setLoadingData; event.value must be a Long.
                setLoadingData(recyclerPresenter.adapter.ensureDataList());
                break;
            case 1006:
                ((MomentAdapter) recyclerPresenter.adapter).updateLikeState((MomentModel) event.value);
                break;
            case 1007:
                ((MomentAdapter) recyclerPresenter.adapter).updateReplyCount((MomentModel) event.value);
                break;
        }
    }
}
