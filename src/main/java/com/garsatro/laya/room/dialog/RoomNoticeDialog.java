/*
 * Shows the room notice in a scrollable panel placed just below the on-screen notice view, and
 * lets owners and admins edit it. Choosing modify dismisses the dialog, opens the shared edit page
 * with the current notice, and submits the edited text through submitNotice.
 */
package com.garsatro.laya.room.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;

import com.garsatro.common.S;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomNoticeBinding;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUpdateModel;

public class RoomNoticeDialog extends RoomBaseDialog<MDialogRoomNoticeBinding> {
    public RoomNoticeDialog(RoomModelView modelView) {
        super(modelView);
        setFullScreenDim(0.4f);
        setDefaultCloseButton();
    }

    @Override
    public void initView() {
        // If the view is found, the panel's top margin puts it 2 dp below that view. For example,
        // a top of 300 px, a height of 80 px and 2 dp as 6 px give a margin of 386. If the view is
        // null, the panel keeps its layout margin.
        View noticeView = findViewById2(R.id.nc);
        if (null != noticeView) {
            int[] location = new int[2];
            noticeView.getLocationOnScreen(location); // 获取 X 和 Y 坐标
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.vPanel.getLayoutParams();
            marginLayoutParams.topMargin = location[1] + noticeView.getHeight() + ScreenL.dpToPx(2);
            binding.vPanel.setLayoutParams(marginLayoutParams);
        }

        binding.tvNotice.setText(roomModel.notice);
        binding.tvNotice.setMovementMethod(ScrollingMovementMethod.getInstance());

        // For other users the modify view gets no listener and keeps the visibility set in its
        // layout.
        if (modelView.isOwner || modelView.isRoomAdmin) {
            // 房主管理员可以修改公告
            binding.vModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    JumpPage.openEditPage(activity, 13002, S.getStringById(R.string.t0),
                            S.getStringById(R.string.Y3), 0, 120, modelView.roomModel.notice,
                            null, true, true, notice -> submitNotice((String) notice));
                }
            });
            binding.vModify.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only notice is set on the update model. Whatever RoomL.updateRoomInfo returns is handed back
     * to the edit page's callback.
     */
    private Object submitNotice(String notice) {
        RoomUpdateModel rsm = new RoomUpdateModel();
        rsm.notice = notice;
        return RoomL.updateRoomInfo(modelView.roomId, rsm);
    }
}
