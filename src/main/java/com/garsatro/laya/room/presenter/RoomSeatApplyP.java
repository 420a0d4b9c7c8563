/*
 * Runs the seat-application entry point: an icon whose image depends on the user's role and
 * application state, a hint marker, and a dialog listing applicants. updateApplyList accepts only
 * lists not older than the one already shown. From the list it takes the current user's
 * application id, then refreshes the icon and any open dialog. A tap on the icon branches by role:
 * owner, self or admin opens the dialog; a seated user is asked to free the seat; anyone else
 * applies, or cancels a pending application. onLoad has to run before the other methods, which
 * read the views it finds.
 */
package com.garsatro.laya.room.presenter;

import android.view.View;
import android.widget.ImageView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.dialog.PromptDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.dialog.RoomSeatApplyDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

public class RoomSeatApplyP extends RoomBaseP<RoomSeatApplyP> {

    public View applyView;
    public ImageView applyIcon;
    public View applyHintView;
    public BaseList<RoomUserModel> applyList;
    /**
     * 0 means the current user has no pending application. updateApplyList sets it from the newest
     * list.
     */
    public long applyId = 0;
    public RoomSeatApplyDialog applyDialog;

    public RoomSeatApplyP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onLoad() {
        applyView = findView(R.id.ba);
        applyIcon = findView(R.id.k1);
        applyIcon.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                handleApplyClick();
            }
        });
        applyHintView = findView(R.id.ca);
    }

    @Override
    public void onShow() {
        BaseList<RoomUserModel> list = roomModel.seatApplyList;
        // The hint is requested only when the stored list is non-empty.
        updateApplyList(list, true, S.isNotEmpty(list));
    }

    public boolean hasApplied() {
        return applyId > 0;
    }

    public BaseList<RoomUserModel> getApplyList() {
        return applyList;
    }

    public final boolean isSeatHeld() {
        // Owner, self or room admin count as holders. They review applicants instead of applying.
        return modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin;
    }

    public final void handleApplyClick() {
        if (isSeatHeld()) {
            if (applyDialog == null) {
                applyDialog = new RoomSeatApplyDialog(modelView);
            }
            applyDialog.show();
            // Opening the dialog always hides the hint.
            updateApplyHint(false);
            return;
        }
        if (modelView.isOnSeat()) {
            new PromptDialog(activity, null, R.string.L3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReqHDialog(activity) {
                        @Override
                        public Object loadData() {
                            // Frees the seat held by the current uid. Success shows a toast;
                            // failures are left to ReqHDialog.
                            return HL
                                    .newRequest("api/room/chair/free")
                                    .withRoomId(modelView.roomId)
                                    .withUid(My.getUid())
                                    .submit();
                        }

                        @Override
                        public void loadOK(Object o) {
                            ToastU.showResource(R.string.w0);
                        }
                    };
                }
            }).show();
            return;
        }
        showApplyPrompt();
    }

    public void showApplyPrompt() {
        if (hasApplied()) {
            new PromptDialog(activity, null, R.string.H3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReqHDialog(activity) {
                        @Override
                        public Object loadData() {
                            // The cancel request is keyed only by applyId. Its success handler is
                            // empty, so applyId stays set until a later list no longer holds the
                            // user.
                            return HL
                                    .newRequest("api/room/chair/apply-cancel")
                                    .param("applyId", applyId)
                                    .submit();
                        }

                        @Override
                        public void loadOK(Object o) {

                        }
                    };
                }
            }).show();
            return;
        }
        new PromptDialog(activity, null, R.string.J3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelView.applyChair(1);
            }
        }).show();
    }

    public void hideApplyDialog() {
        // Refreshes the icon without touching the hint. Holders keep the dialog open; for anyone
        // else an open dialog is dismissed.
        updateApplyIcon(false, false);
        if (!isSeatHeld() && applyDialog != null && applyDialog.isShowing()) {
            applyDialog.dismiss();
        }
    }

    public void updateApplyIcon(boolean hasApply, boolean showHint) {
        if (applyView == null) return;
        // The whole entry is hidden when seatPermission is 1 or pendingOrder is 0, whatever the
        // user's role.
        if (roomModel.seatPermission == 1 || modelView.pendingOrder == 0) {
            applyView.setVisibility(View.GONE);
            return;
        }
        applyView.setVisibility(View.VISIBLE);
        // The icon is chosen in this order: holder, then seated, then whether an application is
        // pending. Holders and users with no application share drawable K0.
        if (isSeatHeld()) {
            ImageU.loadResourceFitCenterIfNeeded(applyIcon, R.drawable.K0, 0);
        } else if (modelView.isOnSeat()) {
            ImageU.loadResourceFitCenterIfNeeded(applyIcon, R.drawable.L0, 0);
        } else {
            if (applyId > 0) {
                ImageU.loadResourceFitCenterIfNeeded(applyIcon, R.drawable.M0, 0);
            } else {
                ImageU.loadResourceFitCenterIfNeeded(applyIcon, R.drawable.K0, 0);
            }
        }
        // With hasApply false the hint keeps its current state.
        if (hasApply) {
            updateApplyHint(showHint);
        }
    }

    public void updateApplyList(BaseList<RoomUserModel> list, boolean hasApply, boolean showHint) {
        // ignore a list older than the one already shown
        if (applyList != null && applyList.dataTms() > list.dataTms()) {
            LogU.log(className, "updateSeatApplyList old");
            return;
        }
        applyList = list;
        long newId = 0;
        // If the current uid is absent, applyId falls back to 0, which clears an application that
        // is gone from the list.
        for (RoomUserModel info : list) {
            if (info.uid == My.getUid()) {
                newId = info.seatApplyId;
                break;
            }
        }
        applyId = newId;
        updateApplyIcon(hasApply, showHint);
        refreshApplyDialog();
    }

    public void refreshApplyDialog() {
        if (applyDialog != null && applyDialog.isShowing()) {
            applyDialog.refreshSeatList();
        }
    }

    public final void updateApplyHint(boolean showHint) {
        if (applyHintView == null) return;
        // While the dialog is showing the hint is always hidden. Non-holders never see the hint.
        if (applyDialog != null && applyDialog.isShowing()) {
            applyHintView.setVisibility(View.GONE);
        } else if (modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin) {
            applyHintView.setVisibility(showHint ? View.VISIBLE : View.GONE);
        } else {
            applyHintView.setVisibility(View.GONE);
        }
    }
}
