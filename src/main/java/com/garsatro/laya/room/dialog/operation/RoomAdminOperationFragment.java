/*
 * Lists room operation records for one tab of the admin dialog, each row showing the target user,
 * an optional acting user, an optional action label and a relative time. The type key stored by
 * newInstance becomes the tab field in readArguments and is sent as the "tab" parameter to
 * "api/room/user/action-record", together with the room id of the hosting RoomSettingActivity.
 * loadData2 requests the whole list, which onDataReady hands to the list presenter; getList
 * requests one page using the presenter's current page number.
 */
package com.garsatro.laya.room.dialog.operation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageXrvLoadingWhiteNoTitleBinding;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomOperationModel;
import com.garsatro.laya.room.page.RoomSettingActivity;

import java.util.List;

public class RoomAdminOperationFragment extends BaseLoadFragment<PageXrvLoadingWhiteNoTitleBinding> {
    /**
     * Type key 1, 2 or 3 from the dialog; holds 0 until readArguments has run.
     */
    public int tab;

    public static RoomAdminOperationFragment newInstance(int typeKey) {
        RoomAdminOperationFragment fragment = new RoomAdminOperationFragment();
        Bundle args = new Bundle();
        args.putInt(KeyC.typeKey, typeKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getItemKey always returns the same layout, so every row uses V0.
        listPresenter.useDefaultLayout().setAdapter(new RvAdapter<RoomOperationModel>(activity) {
            @Override
            public int getItemKey(int position, RoomOperationModel item) {
                return R.layout.V0;
            }

            @Override
            public void bindItem(RvHolder holder, RoomOperationModel model, int position) {
                ImageU.loadPlaceholder(holder.getView(R.id.N0), model.targetHead);
                holder.setText(R.id.D5, model.targetName);
                // Tapping the vd area opens the target user's profile.
                holder.setOnClickListenerById(R.id.vd, new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        JumpPage.openProfile(model.targetUid);
                    }
                });

                ImageView ivFrom = holder.getView(R.id.A0);
                TextView tvFrom = holder.getView(R.id.K4);
                // The actor appears only when fromUid is positive; a zero or negative id hides
                // avatar and name and clears the G8 listener, so a reused row holder keeps no
                // click from an earlier record.
                if (model.fromUid > 0) {
                    ImageU.loadPlaceholder(ivFrom, model.fromHead);
                    ivFrom.setVisibility(View.VISIBLE);
                    tvFrom.setText(model.fromName);
                    tvFrom.setVisibility(View.VISIBLE);
                    holder.setOnClickListenerById(R.id.G8, new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            JumpPage.openProfile(model.fromUid);
                        }
                    });
                } else {
                    ivFrom.setVisibility(View.GONE);
                    tvFrom.setVisibility(View.GONE);
                    holder.setOnClickListenerById(R.id.G8, null);
                }

                TextView tvAction = holder.getView(R.id.I5);
                // When actionName is empty the action label is hidden rather than left showing
                // older text.
                if (S.isNotEmpty(model.actionName)) {
                    tvAction.setText(model.actionName);
                    tvAction.setVisibility(View.VISIBLE);
                } else {
                    tvAction.setVisibility(View.GONE);
                }

                holder.setText(R.id.K6, TimeU.formatRelativeTime(model.recordTime));
            }
        });
        listPresenter.setLoadOptions(true, true);
    }

    @Override
    public void readArguments(Bundle args) {
        tab = args.getInt(KeyC.typeKey);
    }

    @Override
    public Object loadData2() {
        // Casts the host to RoomSettingActivity for its roomId, so hosting this fragment in any
        // other activity throws ClassCastException.
        return HL.newRequest("api/room/user/action-record").withRoomId(((RoomSettingActivity) getActivity()).roomId)
                .addParam("tab", tab).requestList(RoomOperationModel.class);
    }

    @Override
    public BaseList getList() {
        // Same endpoint and parameters as loadData2, but requests the page given by
        // listPresenter.getPage() and returns it as a BaseList.
        return HL.newRequest("api/room/user/action-record").withRoomId(((RoomSettingActivity) getActivity()).roomId)
                .addParam("tab", tab).requestPageList(RoomOperationModel.class, listPresenter.getPage());
    }

    @Override
    public void onDataReady(Object data) {
        // Expects the list of RoomOperationModel that loadData2 requests; the raw List cast does
        // not check element types.
        listPresenter.setDataList((List) data);
    }

    @Override
    public void fetchData() {
        // Fetching simply reloads the data, going through the same load path as a reload.
        reloadData();
    }

    @Override
    public void refreshData() {

    }

}
