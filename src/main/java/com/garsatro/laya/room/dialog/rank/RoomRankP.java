/*
 * Finds the rank entry view in the room layout and, when it exists, makes each click on it open a
 * new RoomRankDialog in the room's activity.
 */
package com.garsatro.laya.room.dialog.rank;

import android.view.View;

import com.garsatro.laya.R;
import com.garsatro.laya.room.base.RoomBaseP;
import com.garsatro.laya.room.mode.RoomModelView;

public class RoomRankP extends RoomBaseP<RoomRankP> {

    public RoomRankDialog dialog;
    public View rankButton;

    public RoomRankP(RoomModelView roomModel) {
        super(roomModel);
    }

    @Override
    public void onLoad() {
        // Rooms without this view get no rank entry.
        rankButton = findView(R.id.qc);
        if (rankButton == null) {
            return;
        }
        rankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    public final void showDialog() {
        // Each click builds a fresh dialog, and the field keeps only the latest one.
        dialog = new RoomRankDialog();
        dialog.showInActivity(activity);
    }
}
