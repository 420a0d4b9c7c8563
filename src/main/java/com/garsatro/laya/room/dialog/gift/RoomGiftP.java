/*
 * Drives the room gift flow: it creates one gift dialog lazily and reuses it, sends gifts, and
 * runs the combo overlay. sendGift checks input, connectivity and balance, blocks repeats through
 * lastSendTime, then posts by send.type. An OK hit result stores the send in pendingSend and
 * starts a three-second countdown. Tapping the overlay resends pendingSend as a combo, and message
 * 1004 carries the countdown ticks.
 */
package com.garsatro.laya.room.dialog.gift;

import android.view.View;
import android.view.ViewStub;

import com.garsatro.common.api.listener.ResultListener;
import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MViewGiftHitBinding;
import com.garsatro.laya.logic.DialogL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomGiftSendModel;
import com.garsatro.laya.room.model.RoomSendResultModel;

public class RoomGiftP extends RoomBaseP<RoomGiftP> {
    public RoomGiftDialog dialog = null;
    /**
     * Zero means no send is in flight. Otherwise it holds the start time of the last accepted
     * send, cleared when its response arrives.
     */
    public long lastSendTime = 0;

    public RoomGiftSendModel pendingSend = null;
    public MViewGiftHitBinding hitBinding = null;
    public int hitCountdown = 0;

    public RoomGiftP(RoomModelView modelView) {
        super(modelView);
    }

    public void showDialog(UserModel anchor) {
        showDialogAt(anchor, -1, 0, 0);
    }

    public void showDialogAt(UserModel anchor, int receiverOrder, long gameId, long roundId) {
        if (dialog == null) {
            dialog = new RoomGiftDialog(modelView);
        }
        dialog.showFor(anchor, receiverOrder, gameId, roundId);
    }

    public void suppressDialog() {
        // This only flags an existing dialog. Before the first showDialogAt there is none, and
        // nothing happens.
        if (dialog != null) {
            dialog.giftNeedReload = true;
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.onShowComplete();
        }
    }

    /**
     * The method is synchronized so two callers cannot interleave the check-and-set of
     * lastSendTime.
     */
    public synchronized void sendGift(RoomGiftSendModel send, boolean isCombo, ResultListener resultListener) {
        if (send == null) {
            LogU.d(className, "sendGift send == null");
            return;
        }

        if (!NetU.isConnected()) return;

        // The balance check applies only to send.type 0, model type 0 or 7, and a positive price.
        // Cost is widened to long before multiplying: price 100, 3 gifts and 2 users make 600. A
        // smaller My.getGold() value shows string x2 for several receivers or z5 for one, then
        // stops.
        if (send.type == 0 && (send.model.type == 0 || send.model.type == 7) && send.model.price > 0 && My.getGold() < (long) send.model.price * send.getGiftCount() * send.getUserCount()) {
            DialogL.showLoginPrompt(activity, send.getUserCount() > 1 ? R.string.x2 : R.string.z5, () -> cancelDialog());
            return;
        }

        // Ignore repeated sends while a request is still pending (up to 7 s).
        long now = System.currentTimeMillis();
        // With lastSendTime 10000, a call at 15000 is dropped, while one at 17000 proceeds and
        // becomes the new lastSendTime.
        if (lastSendTime > 0 && now < lastSendTime + 7000L) {
            LogU.log(className, "sendGift return");
            return;
        } else {
            lastSendTime = now;
        }

        new ReqH(activity) {
            @Override
            public Object loadData() {
                // Type 0 posts to the gift endpoint with giftType 0; type 1 posts to the bag
                // endpoint with the model's own type. Any other type returns null without a
                // request.
                switch (send.type) {
                    case 0: {
                        return HL.newRequest("api/room/gift/give")
                                .roomId(modelView.roomId)
                                .giftType(0)
                                .giftId(send.model.id)
                                .addParam("count", send.count)
                                .addFlag("isCombo", isCombo)
                                .addJson("targetUidList", JsonU.toJson(send.listUid))
                                .execute(new RoomSendResultModel());
                    }
                    case 1: {
                        return HL.newRequest("api/room/bag/give")
                                .roomId(modelView.roomId)
                                .giftType(send.model.type)
                                .giftId(send.model.id)
                                .addParam("count", send.count)
                                .addFlag("isCombo", isCombo)
                                .addJson("targetUidList", JsonU.toJson(send.listUid))
                                .execute(new RoomSendResultModel());
                    }
                }

                return null;
            }

            @Override
            public void loadEnd(Object data) {
                // This is cleared before the null check so a failed or skipped request still lets
                // the next send through at once.
                lastSendTime = 0;

                if (data == null) {
                    LogU.d(RoomGiftP.this.className, "sendGift loadEnd null");
                    return;
                }

                RoomSendResultModel result = (RoomSendResultModel) data;

                if (resultListener != null) {
                    resultListener.onResult(result);
                }

                if (result.isOK()) {
                    // The overlay is inflated on first use, and this must happen before hitBinding
                    // is read below.
                    setupHitView();

                    if (result.isHit) {
                        showHit(send, result);
                    } else if (hitBinding.vGiftHitBody.getVisibility() == View.VISIBLE) {
                        updateHitCountdown(0);
                    }
                }
            }

            @Override
            public void loadOK(Object data) {
            }
        };
    }

    public final void cancelDialog() {
        dialog.cancel();
    }

    public final void setupHitView() {
        // A ViewStub inflates only once, so later calls keep the first binding.
        if (hitBinding != null) return;

        final View hitView = findView(R.id.K8);
        hitBinding = MViewGiftHitBinding.bind(((ViewStub) hitView).inflate());

        hitBinding.vGiftHitProgress.setup(0xFFFFFABA, 0xFFFFF669, ScreenL.dpToPx(62), 0, ScreenL.dpToPx(4), 0, 0x168);

        hitBinding.ivGiftHit.setOnClickListener(new View.OnClickListener() {
            public final void onDataReady(BaseData data) {
                DialogL.checkData(activity, data, false);
            }

            @Override
            public void onClick(View v) {
                // A null pendingSend makes sendGift log and return. Otherwise the result goes to
                // DialogL.checkData.
                sendGift(pendingSend, true, (ResultListener) data -> onDataReady((BaseData) data));
            }
        });
    }

    public final void showHit(RoomGiftSendModel send, RoomSendResultModel result) {
        pendingSend = send;

        hitBinding.tvGiftHit.setText("x" + result.combo);

        updateHitCountdown(3);
    }

    /**
     * -1 counts one tick down; any other value restarts the countdown with that many seconds.
     */
    public void updateHitCountdown(int countdown) {
        // Removing any pending tick first keeps a single 1004 message scheduled even when a
        // countdown restarts mid-run.
        modelView.removeMsg(1004);

        if (countdown == -1) {
            hitCountdown--;
        } else {
            hitCountdown = countdown;
        }

        if (hitCountdown > 0) {
            // Only a positive argument shows the body and restarts the bar; a -1 tick just
            // schedules the next one. For example, 3 starts a 3000 ms bar, then three -1 calls
            // reach 0, which stops the bar and hides the body.
            if (countdown > 0) {
                hitBinding.vGiftHitBody.setVisibility(View.VISIBLE);

                hitBinding.vGiftHitProgress.setDuration(countdown * 1000L);
                hitBinding.vGiftHitProgress.start(0);
            }

            modelView.sendMsgDelayed(1004, 1000);
        } else {
            hitBinding.vGiftHitProgress.stop();

            hitBinding.vGiftHitBody.setVisibility(View.GONE);
        }
    }
}
