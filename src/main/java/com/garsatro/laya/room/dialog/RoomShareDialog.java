/*
 * Offers two full-width share routes for the room. Sharing to friends swaps this dialog for
 * RoomShareFriendDialog; the other route shares title as text through ShareL.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.logic.ShareL;
import com.garsatro.common.util.ToastU;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomShareBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;

public class RoomShareDialog extends RoomBaseDialog<MDialogRoomShareBinding> {
    public long roomId;
    public String title;
    public String content;
    public String url;

    public RoomShareDialog(RoomModelView modelView, long roomId, String title, String content, String url) {
        super(modelView);
        setMatchParentDefault();
        this.roomId = roomId;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    @Override
    public void initView() {

        binding.vShareFreind.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                // This dialog closes before the friend dialog opens, and only modelView is passed
                // on.
                dismiss();
                new RoomShareFriendDialog(modelView).showDialog();
            }
        });

        binding.vShareMore.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                // The dismiss happens first, so even when the title is empty and only the toast
                // appears, the dialog stays closed.
                dismiss();
                if (S.isEmpty(title)) {
                    ToastU.showResource(R.string.l5);
                    return;
                }
                ShareL.shareText(roomActivity, title);
            }
        });
    }
}
