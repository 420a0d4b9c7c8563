/*
 * Loads and shows one ranking list inside RoomRankDialog. newInstance stores a rank type and a
 * period in the arguments, and readArguments copies them into loadState and pageIndex. loadData2
 * then uses those two values to pick an endpoint and request type for the current room.
 * onDataReady passes the total and end time up to the parent dialog, fills the list, and shows a
 * pinned bottom row when the response carries a bottom user with a positive uid. bindRankItem
 * renders both the list rows and that bottom row.
 */
package com.garsatro.laya.room.dialog.rank;

import android.os.Bundle;
import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MFragmentRoomRankBinding;
import com.garsatro.laya.databinding.MItemDialogRoomRankBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.model.RoomRankTypeModel;
import com.garsatro.laya.room.model.RoomRankUserModel;

public class RoomRankTypeFragment extends BaseLoadFragment<MFragmentRoomRankBinding> {

    /**
     * loadState picks the endpoint in loadData2 and pageIndex is sent as the request type;
     * together they also choose the parent dialog's slot.
     */
    public static RoomRankTypeFragment newInstance(int loadState, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt(KeyC.TYPE, loadState);
        bundle.putInt(KeyC.INDEX, pageIndex);
        RoomRankTypeFragment fragment = new RoomRankTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * refreshData and fetchData both reload through the same path.
     */
    @Override
    public void refreshData() {
        reloadData();
    }

    public final void bindRankItem(View view, final RoomRankUserModel info) {
        MItemDialogRoomRankBinding vh = MItemDialogRoomRankBinding.bind(view);
        int rank = info.rank;
        // A rank below 1 hides both the image and the text. Ranks 1 to 3 use medal images, and
        // higher ranks show as text.
        if (rank > 0) {
            if (rank <= 3) {
                switch (rank) {
                    case 3:
                        vh.ivRank.setImageResource(R.drawable.g0);
                        break;
                    case 2:
                        vh.ivRank.setImageResource(R.drawable.f0);
                        break;
                    case 1:
                        vh.ivRank.setImageResource(R.drawable.e0);
                        break;
                }
                vh.ivRank.setVisibility(View.VISIBLE);
                vh.tvRank.setVisibility(View.GONE);
            } else {
                // Ranks over 100 collapse to one label, so 57 shows as "57" and 150 as "100+".
                vh.tvRank.setText(rank > 100 ? "100+" : String.valueOf(rank));
                vh.tvRank.setVisibility(View.VISIBLE);
                vh.ivRank.setVisibility(View.GONE);
            }
        } else {
            vh.tvRank.setVisibility(View.GONE);
            vh.ivRank.setVisibility(View.GONE);
        }
        ImageU.loadHead(vh.ivHead, info.head);
        vh.tvName.setText(info.name);
        NameColorL.applyNameColor(vh.tvName, info);
        UserL.setLevelBackground(vh.vGender, info.gender);
        UserL.bindImages(vh.vMedalList, info.iconList);
        // Score shows name and value on two lines when both are non-empty, only the name when the
        // value is empty, and only the value when there is no name.
        if (S.isNotEmpty(info.scoreName)) {
            if (S.isNotEmpty(info.score)) {
                vh.tvScore.setText(info.scoreName + "\n" + info.score);
            } else {
                vh.tvScore.setText(info.scoreName);
            }
        } else {
            vh.tvScore.setText(info.score);
        }
    }

    @Override
    public void initView() {
        // Every row uses the same layout, so getItemKey returns one constant, and tapping a row
        // opens that user's profile.
        listPresenter.useDefaultLayout().setAdapter(new RvAdapter<RoomRankUserModel>(activity) {
            @Override
            public void bindItem(RvHolder holder, RoomRankUserModel data, int position) {
                bindRankItem(holder.itemView, data);
                setDividerVisible(holder, position);
            }

            @Override
            public int getItemKey(int position, RoomRankUserModel data) {
                return R.layout.b1;
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RoomRankUserModel>() {
            @Override
            public void onItemClick(View view, RoomRankUserModel userModel, int position) {
                JumpPage.openProfile(userModel.uid);
            }
        });
        listPresenter.load(true, false);
    }

    @Override
    public void onDataReady(Object dataObject) {
        final RoomRankTypeModel model = (RoomRankTypeModel) dataObject;
        ((RoomRankDialog) getParentFragment()).setRankData(loadState, pageIndex, model.total, model.endTms);
        listPresenter.setData(model.list);
        // The bottom row appears only for a non-null bottom user with a positive uid; otherwise
        // the area is hidden, which also clears a row left over from an earlier load.
        if (model.bottom != null && model.bottom.uid > 0L) {
            bindRankItem(binding.inBottom.getRoot(), model.bottom);
            // The pinned row hides its divider, while list rows set theirs through
            // setDividerVisible.
            binding.inBottom.vLine.setVisibility(View.GONE);
            binding.inBottom.getRoot().setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    JumpPage.openProfile(model.bottom.uid);
                }
            });
            binding.vBottom.setVisibility(View.VISIBLE);
        } else {
            binding.vBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public Object loadData2() {
        RoomRankTypeModel m = null;
        // Any loadState other than 0 or 1 leaves m null and sends no request.
        switch (loadState) {
            case 0:
                m = (RoomRankTypeModel) HL.newRequest("api/rank/gift/receive/helper")
                        .putType(pageIndex).putRoomId(RoomL.getRoomId()).execute(new RoomRankTypeModel());
                break;
            case 1:
                m = (RoomRankTypeModel) HL.newRequest("api/rank/gift/receive")
                        .putType(pageIndex).putRoomId(RoomL.getRoomId()).execute(new RoomRankTypeModel());
                break;
        }
        // An OK response with an empty list is flagged as empty data, while a null or failed
        // response is returned as is.
        if (m != null && m.isOK()) {
            if (m.list.isEmpty()) {
                m.setDataEmpty(true);
            }
        }
        return m;
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Restores the values newInstance stored, and since Bundle.getInt defaults to 0, missing
        // keys read as 0.
        loadState = bundle.getInt(KeyC.TYPE);
        pageIndex = bundle.getInt(KeyC.INDEX);
    }

    @Override
    public void fetchData() {
        reloadData();
    }
}
