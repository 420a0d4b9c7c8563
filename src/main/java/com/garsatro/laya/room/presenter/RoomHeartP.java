/*
 * Keeps the user's room presence alive by posting a heartbeat to "api/room/user/heartbeat" in a
 * self-rescheduling loop. Each onShow posts one request to run after heartInterval seconds, and
 * both success and failure call onShow again. The loop ends once modelView is detached, which is
 * checked before scheduling and again when the delay expires. The server reply can change the
 * interval used for the following beat.
 */
package com.garsatro.laya.room.presenter;

import android.text.format.DateUtils;

import com.garsatro.common.helper.request.ReqH;
import com.garsatro.common.http.HL;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;

public class RoomHeartP extends RoomBaseP<RoomHeartP> {

    /**
     * Interval in seconds, also sent to the server as "heartbeat". Zero or below becomes 60 in
     * onShow.
     */
    public int heartInterval;

    public RoomHeartP(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void onShow() {
        if (modelView.isDetached()) {
            LogU.debug(className, "heart over");
            return;
        }

        if (0 >= heartInterval) {
            heartInterval = 60;
        }

        postDelayedToUi(new Runnable() {
            @Override
            public void run() {
                // Checked again because the view may have been detached while waiting for the
                // delay.
                if (modelView.isDetached()) {
                    return;
                }

                LogU.debug(className, "heart start " + modelView.roomId);

                new ReqH(activity) {
                    @Override
                    public Object loadData() {
                        return HL.newRequest("api/room/user/heartbeat")
                                .setRoomId(modelView.roomId)
                                .putInt("heartbeat", heartInterval)
                                .executeModelWithFlag(false);
                    }

                    @Override
                    public void loadFail(Object model) {
                        // 失败后继续下一次心跳
                        RoomHeartP.this.onShow();
                    }


                    @Override
                    public void loadOK(Object model) {
                        // 服务端可调整心跳间隔(秒)
                        BaseModel baseModel = (BaseModel) model;
                        // If the reply yields 0 or less, the next onShow resets it to 60. For
                        // example, a reply of 30 makes the next beat fire 30000 ms later and
                        // report 30.
                        int heartBeat = baseModel.data().optInt("heartbeat");
                        if (heartBeat != heartInterval) {
                            heartInterval = heartBeat;
                            LogU.debugValue(className, "heart change heartBeat", heartBeat);
                        }
                        RoomHeartP.this.onShow();
                    }
                };
            }
        }, heartInterval * DateUtils.SECOND_IN_MILLIS);
    }

}
