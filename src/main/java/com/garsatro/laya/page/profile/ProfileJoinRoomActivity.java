/*
 * Lists the rooms a user has joined, in a two-column grid. The user id comes from the intent.
 * getList fetches pages using the recycler presenter's paging params, and loadData2 fetches the
 * same endpoint without them. onDataReady hands the result to the presenter.
 */
package com.garsatro.laya.page.profile;

import android.content.Intent;

import com.garsatro.common.consts.KeyC;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.activity.BaseLoadActivity;
import com.garsatro.laya.R;
import com.garsatro.laya.adapter.RoomAdapter;
import com.garsatro.laya.databinding.ActivityListBgMainBinding;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.model.RoomModel;

// 加入过的房间列表
public class ProfileJoinRoomActivity extends BaseLoadActivity<ActivityListBgMainBinding> {

    /**
     * Set in isIntentValid, before initData and initView use it in requests.
     */
    public long userId;

    // 根据intent
    @Override
    public boolean isIntentValid(Intent intent) {
        // If the intent has no uid extra, it falls back to the signed-in user, so the page then
        // shows the user's own joined rooms.
        userId = intent.getLongExtra(KeyC.uidKey, My.getUid());
        return super.isIntentValid(intent);
    }

    @Override
    public void initData() {
        loadPageData();
    }

    @Override
    public BaseList getList() {
        // Each page request carries recyclerPresenter's current params.
        return HL.newRequest("api/room/list/join")
                .setUserId(userId)
                .toPage(RoomModel.class, recyclerPresenter.getParams());
    }

    @Override
    public void onDataReady(Object data) {
        // Assumes the data is the room list that loadData2 or getList returns.
        recyclerPresenter.setListData((BaseList<RoomModel>) data);
    }

    @Override
    public void initView() {
        setTopBarTitle(R.string.H0);
        // The grid has two columns.
        recyclerPresenter.getRecyclerWithColumns(2)
                .setAdapter(new RoomAdapter(activity, 11,
                        2));
        recyclerPresenter.loadList(true, true);
    }

    @Override
    public Object loadData2() {
        // Same endpoint and user as getList, but without paging params.
        return HL.newRequest("api/room/list/join")
                .setUserId(userId)
                .toList(RoomModel.class);
    }
}
