/*
 * A top-anchored dialog that offers to minimize or leave the room. Both buttons first turn off the
 * window animation, then dismiss the dialog in a posted step, then make the status bar transparent
 * in a second posted step. After 100 ms more, minimize closes the room with animation. Exit
 * instead calls closeRoom for the owner and quitRoom for anyone else. While shown, the dialog
 * turns the status bar black, and dismissal restores transparency after 125 ms. closeRoom sends
 * the close request through ReqHDialog.
 */
package com.garsatro.laya.room.dialog;

import android.graphics.Color;
import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.StatusL;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomExitBinding;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;

/**
 * 退出页面
 */
public class RoomExitDialog extends RoomBaseDialog<MDialogRoomExitBinding> {
    public RoomExitDialog(RoomModelView model) {
        super(model);
        setTopGravityLayout(0.6f, true, -1, 0);
    }

    @Override
    public void initView() {
        setDefaultCloseButton();
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.vParent.setPadding(0, ScreenL.getStatusBarHeight(), 0, 0);
        // The label depends on isOwner, matching the different action that exit takes at the end
        // of its chain.
        binding.vExit.setText(modelView.isOwner ? R.string.j2 : R.string.i2);
        binding.vMini.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                // Turns the window animation off before the dismiss step runs.
                setWindowAnimation(0);
                // Each step is posted on modelView so that dismissal, the status-bar change and
                // the room action run on successive passes of the message loop, in that order.
                modelView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        modelView.post(new Runnable() {
                            @Override
                            public void run() {
                                StatusL.setTransparentStatusBar(activity);
                                modelView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 100 ms after the status bar is made transparent.
                                        RoomL.closeRoomWithAnimation();
                                    }
                                }, 100);
                            }
                        });
                    }
                });
            }
        });

        binding.vExit.setOnClickListener(new LimitClickListener() {
            @Override
            public void onLimitedClick(View v) {
                setWindowAnimation(0);
                modelView.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        modelView.post(new Runnable() {
                            @Override
                            public void run() {
                                StatusL.setTransparentStatusBar(activity);
                                modelView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // isOwner is read here, after the delays, not at click
                                        // time.
                                        boolean isOwner = modelView.isOwner;
                                        if (isOwner) {
                                            closeRoom();
                                        } else {
                                            modelView.quitRoom(null, false);
                                        }
                                    }
                                }, 100);
                            }
                        });
                    }
                });
            }
        });

    }

    @Override
    public void notifyDismiss() {
        // The 125 ms delay runs separately from the status-bar change in the button chains, which
        // posts in parallel.
        modelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                StatusL.setTransparentStatusBar(activity);
            }
        }, 125);
    }

    @Override
    public void notifyShow() {
        // Paired with notifyDismiss, which returns the status bar to transparent.
        StatusL.setStatusBarColor(activity, Color.BLACK);
    }

    /**
     * Only constructs the anonymous ReqHDialog and calls nothing on it afterward; loadOK is empty,
     * so a successful close does nothing more here.
     */
    public final void closeRoom() {
        new ReqHDialog(activity) {
            @Override
            public Object loadData() {
                // The room id is read when loadData runs, not when closeRoom is called.
                return HL.newRequest("api/room/action/close")
                        .setRoomId(modelView.roomId)
                        .execute();
            }

            @Override
            public void loadOK(Object bean) {

            }
        };
    }
}
