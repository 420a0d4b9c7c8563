package com.garsatro.laya.room.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.thread.ThreadH;
import com.garsatro.common.util.LogU;
import com.garsatro.common.view.recyclerview.RvL;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomSeatApplyBinding;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One list holds seated users and pending applicants. Header and divider rows are synthetic
 * RoomUserModel entries told apart by type.
 */
public class RoomSeatApplyDialog extends RoomBaseDialog<MDialogRoomSeatApplyBinding> {
    public RvAdapter adapter;

    public RoomSeatApplyDialog(RoomModelView modelView) {
        super(modelView);
        setTwoThirdsHeight();
    }

    @Override
    public void initView() {
        binding.tvApply.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                // The presenter can be missing; the dialog then closes instead of acting.
                if (modelView.seatApplyPresenter == null) {
                    dismiss();
                    LogU.d(logTag, "apply vRoom.seatApplyH is null");
                    return;
                }
                modelView.seatApplyPresenter.showApplyPrompt();
            }
        });
        RvL.setupVerticalList(binding.rv, true);
        adapter = new RvAdapter<RoomUserModel>(roomActivity) {
            @Override
            public int getItemKey(int position, RoomUserModel e) {
                // refreshSeatList creates the 1000 and 1001 rows. Any other type is a user row.
                switch (e.type) {
                    case 1000: // 分隔线
                        return R.layout.f1;
                    case 1001: // 分组标题
                        return R.layout.g1;
                    default:
                        return R.layout.e1;
                }
            }

            @Override
            public void bindItem(RvHolder holder, RoomUserModel e, int position) {
                // Divider rows carry no data to bind.
                if (e.type == 1000) {
                    return;
                }
                if (e.type == 1001) {
                    holder.setText(R.id.I6, e.name);
                    return;
                }

                ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), e.head);
                holder.setText(R.id.D5, e.name);
                UserL.bindGender(holder.getView(R.id.H8), e.gender);
                UserL.bindIcons((ViewGroup) holder.getView(R.id.O9), e.iconList);

                // 处理申请/麦上用户的按钮显示
                View agreeButton = holder.getView(R.id.i7);
                View refuseButton = holder.getView(R.id.Ub);
                // seatApplyId is checked first, so a row with both ids is treated as an applicant.
                if (e.seatApplyId > 0) {
                    // 申请人，显示同意/拒绝按钮
                    agreeButton.setVisibility(View.VISIBLE);
                    agreeButton.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void click(View v) {
                            // e is captured by the listener, so the request uses the id of the row
                            // as it was bound.
                            new ThreadH() {
                                @Override
                                public void doWork() {
                                    HL.newRequest("api/room/chair/apply-agree").param("applyId", e.seatApplyId).execute();
                                }
                            };
                        }
                    });
                    refuseButton.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void click(View v) {
                            new ThreadH() {
                                @Override
                                public void doWork() {
                                    HL.newRequest("api/room/chair/apply-refuse").param("applyId", e.seatApplyId).execute();
                                }
                            };
                        }
                    });
                } else if (e.seatOrder > 0) {
                    // 麦上用户，点击可下麦
                    agreeButton.setVisibility(View.GONE);
                    refuseButton.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void click(View v) {
                            new ThreadH() {
                                @Override
                                public void doWork() {
                                    // A seated user is freed by room id and user id rather than by
                                    // an apply id.
                                    HL.newRequest("api/room/chair/free").roomId(modelView.roomId).uid(e.uid).execute();
                                }
                            };
                        }
                    });
                } else {
                    // Rows with neither id show no action buttons.
                    agreeButton.setVisibility(View.GONE);
                    refuseButton.setVisibility(View.GONE);
                }

                // Every user row opens the user dialog on tap, whatever buttons it shows.
                holder.setOnClickListenerById(R.id.Id, new LimitClickListener() {
                    @Override
                    public void click(View v) {
                        modelView.showUserDialog(e);
                    }
                });
            }
        };
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void notifyShow() {
        // The list is rebuilt each time the dialog shows, so rows and the apply button reflect
        // presenter state at that moment.
        refreshSeatList();
    }

    public void refreshSeatList() {
        if (modelView.seatPresenter == null) {
            dismiss();
            LogU.d(logTag, "refresh vRoom.seatH is null");
            return;
        }
        if (modelView.seatApplyPresenter == null) {
            dismiss();
            LogU.d(logTag, "refresh vRoom.seatApplyH is null");
            return;
        }
        // Seated users and the self view never see the apply button. Others see one of two labels,
        // depending on whether they have already applied.
        boolean loginOnSeat = modelView.isOnSeat() || modelView.isSelf;
        if (loginOnSeat) {
            binding.tvApply.setVisibility(View.GONE);
        } else {
            binding.tvApply.setText(S.getStringById(modelView.seatApplyPresenter.hasApplied() ? R.string.V2 : R.string.T2));
            binding.tvApply.setVisibility(View.VISIBLE);
        }

        List<RoomUserModel> dataList = new ArrayList<>();
        List<RoomUserModel> freeSeatList = modelView.seatPresenter.getSeatedUsers(false);
        if (S.isNotEmptyList(freeSeatList)) {
            RoomUserModel separatorModel = new RoomUserModel();
            separatorModel.type = 1001;
            separatorModel.name = S.getStringById(R.string.W2);
            dataList.add(separatorModel);
            dataList.addAll(freeSeatList);
        }
        // 申请列表
        BaseList<RoomUserModel> applyList = modelView.seatApplyPresenter.getApplyList();
        if (S.isNotEmptyList(applyList)) {
            // The divider goes in only when the seated section exists. Example: 2 seated and 3
            // applicants give header, 2 users, divider, header, 3 users, so 9 rows. With no seated
            // users it is header plus 3, so 4 rows.
            if (!dataList.isEmpty()) {
                RoomUserModel dividerModel = new RoomUserModel();
                dividerModel.type = 1000;
                dataList.add(dividerModel);
            }
            RoomUserModel separatorModel = new RoomUserModel();
            separatorModel.type = 1001;
            separatorModel.name = S.getStringById(R.string.U2);
            dataList.add(separatorModel);
            dataList.addAll(applyList);
        }

        adapter.setDataList(dataList);

        if (dataList.isEmpty()) {
        }
    }
}
