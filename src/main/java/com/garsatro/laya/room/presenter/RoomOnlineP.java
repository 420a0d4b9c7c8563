/*
 * Shows the room's online user count and opens the online user list when the count is tapped.
 * onLoad attaches a LimitClickListener to the count view that calls showDialog, and onShow fills
 * the count from the room model. The dialog is created on first use and then reused.
 */
package com.garsatro.laya.room.presenter;

import android.view.View;
import android.widget.TextView;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.laya.R;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.dialog.RoomOnlineDialog;
import com.garsatro.laya.room.mode.RoomModelView;

/**
 * 房间内在线用户相关
 */
public class RoomOnlineP extends RoomBaseP<RoomOnlineP> {
    /**
     * May be null if the layout lacks it; the click setup and count updates then do nothing.
     */
    public TextView onlineCountView;
    // 在线列表弹窗
    public RoomOnlineDialog onlineDialog;

    public RoomOnlineP(RoomModelView view) {
        super(view);
    }

    @Override
    public void onLoad() {
        onlineCountView = findView(R.id.k6);
        if (onlineCountView != null) {
            onlineCountView.setOnClickListener(new LimitClickListener() {
                @Override
                public void onLimitedClick(View v) {
                    showDialog();
                }
            });
        }
    }

    @Override
    public void onShow() {
        setOnlineCount(roomModel.roomOnlineUserCount);
    }

    public void dismissDialog() {
        // Does nothing until showDialog has created the dialog, or if it is not showing.
        if (onlineDialog != null && onlineDialog.isShowing()) {
            onlineDialog.dismiss();
        }
    }

    public void showDialog() {
        // Created once and kept, so later taps show the same dialog instance.
        if (onlineDialog == null) {
            onlineDialog = new RoomOnlineDialog(modelView);
        }

        onlineDialog.showDialog();
    }

    /**
     * The count is written as plain digits, for example 1234.
     */
    public void setOnlineCount(int count) {
        if (onlineCountView != null) {
            onlineCountView.setText(String.valueOf(count));
        }
    }
}
