/*
 * Shows a four-column grid of room actions, choosing entries from the viewer's flags in modelView,
 * and runs the one tapped. onCreateContent builds the RoomMoreModel list, and each item's numeric
 * id is the key the click switch dispatches on. Paired ids 7/8 and 10/11 are the two states of one
 * toggle, each pair sharing a label but showing a different icon for the current state. Toggle
 * clicks change state in modelView only after the platform call reports success.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpWeb;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomDarkRvBinding;
import com.garsatro.laya.room.base.RoomBaseDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomMoreModel;
import com.garsatro.laya.room.page.RoomSettingActivity;
import com.garsatro.laya.room.sdk.LiveSdkL;

import java.util.ArrayList;
import java.util.List;

public class RoomMoreDialog extends RoomBaseDialog<MDialogRoomDarkRvBinding> {
    public RoomMoreDialog(RoomModelView modelView) {
        super(modelView);
        // The 240 dp height is converted to pixels before being handed to the base dialog.
        setMatchParentHeight(ScreenL.dpToPx(240));
    }

    @Override
    public void onCreateContent() {
        List<RoomMoreModel> list = new ArrayList<>();
        // Items appear in add order. For example, isSelf true, isLoaded false, not on a seat, not
        // owner or admin, and denoise off give ids 9, 10, 2, 3, 5, 6, 8: seven items filling two
        // rows of four.
        if (modelView.isSelf) {
            list.add(new RoomMoreModel(9, R.drawable.J0, S.getStringById(R.string.R1)));
        }
        // isLoaded is read as the speaker state here: id 11 is listed while it is true and id 10
        // while it is false, and both are handled by the same case.
        if (modelView.isLoaded) {
            list.add(new RoomMoreModel(11, R.drawable.T, S.getStringById(R.string.H2)));
        } else {
            list.add(new RoomMoreModel(10, R.drawable.U, S.getStringById(R.string.H2)));
        }
        if (modelView.isOnSeat()) {
            list.add(new RoomMoreModel(1, R.drawable.a0, S.getStringById(R.string.G2)));
        }
        list.add(new RoomMoreModel(2, R.drawable.Z, S.getStringById(R.string.F2)));
        if (modelView.isOwner || modelView.isSelf || modelView.isRoomAdmin) {
            list.add(new RoomMoreModel(3, R.drawable.W, S.getStringById(R.string.A2)));
        }
        if (modelView.isOwner) {
            list.add(new RoomMoreModel(4, R.drawable.b0, S.getStringById(R.string.I2)));
        }
        list.add(new RoomMoreModel(5, R.drawable.V, S.getStringById(R.string.i0)));
        list.add(new RoomMoreModel(6, R.drawable.c0, S.getStringById(R.string.w4)));
        if (modelView.isSelf) {
            // Id 8 is listed while denoise is off and id 7 while it is on, so the click handler
            // derives the target state from the id.
            if (modelView.roomModel.sdk.isDenoise) {
                list.add(new RoomMoreModel(7, R.drawable.Y, S.getStringById(R.string.C2)));
            } else {
                list.add(new RoomMoreModel(8, R.drawable.X, S.getStringById(R.string.C2)));
            }
        }

        recyclerPresenter.setList(list);
    }

    @Override
    public void initView() {
        setMessage(S.getStringById(R.string.l0));
        recyclerPresenter.setGridSpan(4).setAdapter(new RvAdapter<RoomMoreModel>(activity) {
            @Override
            public int getItemKey(int position, RoomMoreModel itemData) {
                // Every item returns the same layout, so all rows share one view type.
                return R.layout.X0;
            }

            @Override
            public void bindItem(RvHolder holder, RoomMoreModel itemData, int position) {
                ImageU.loadRes(holder.getView(R.id.R), itemData.resId, 0);
                ((TextView) holder.getView(R.id.R3)).setText(itemData.name);
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RoomMoreModel>() {
            @Override
            public void onItemClick(View v, RoomMoreModel itemData, int position) {
                // The menu is dismissed first, so it is gone before any follow-up dialog or page
                // opens.
                dismiss();
                switch (itemData.id) {
                    case 1:
                        modelView.showMusicDialog();
                        break;
                    case 2:
                        new RoomEffectSwtichDialog(modelView).show();
                        break;
                    case 3:
                        // 确认清屏
                        PromptL.create(activity).content(R.string.B2)
                                .onConfirm(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Built only after the confirm button is pressed. loadData
                                        // posts the clear request for this room, and loadOK shows
                                        // a toast without using the returned bean.
                                        new ReqHDialog(activity) {
                                            @Override
                                            public Object loadData() {
                                                return HL.newRequest("api/room/chat/clear")
                                                        .addRoomId(modelView.roomId)
                                                        .post();
                                            }

                                            @Override
                                            public void loadOK(Object bean) {
                                                ToastU.showResource(R.string.w0);
                                            }
                                        };
                                    }
                                }).show();
                        break;
                    case 4:
                        // 房间设置
                        RoomSettingActivity.start(activity, modelView.roomId);
                        break;
                    case 5:
                        JumpWeb.openBelongings(0);
                        break;
                    case 6:
                        JumpWeb.openStore();
                        break;
                    case 7:
                    case 8:
                        // 降噪开关
                        boolean isOpen = itemData.id == 8;
                        new ReqHDialog(activity, R.string.x4) {
                            @Override
                            public Object loadData() {
                                return HL.newRequest("api/room/user/sdk-update")
                                        .addParam("isDenoise", isOpen)
                                        .post();
                            }

                            @Override
                            public void loadOK(Object bean) {
                                // The local flag and success toast follow only if
                                // LiveSdkL.setAgoraFlag also returns true. Otherwise v0 is shown
                                // and isDenoise keeps its old value, so the next menu offers the
                                // same item again.
                                if (LiveSdkL.setAgoraFlag(isOpen)) {
                                    modelView.roomModel.sdk.isDenoise = isOpen;
                                    ToastU.showResource(modelView.roomModel.sdk.isDenoise ? R.string.E2 : R.string.D2);
                                } else {
                                    ToastU.showResource(R.string.v0);
                                }
                            }
                        };
                        break;
                    case 9:
                        // chatPkPresenter may be null, and in that case id 9 does nothing.
                        if (null != modelView.chatPkPresenter) {
                            modelView.chatPkPresenter.showPkDialog();
                        }
                        break;
                    case 10:
                    case 11:
                        // 扬声器开关
                        if (LiveSdkL.setSpeakerOn(!modelView.isLoaded)) {
                            modelView.isLoaded = !modelView.isLoaded;
                            ToastU.showResource(modelView.isLoaded ? R.string.J2 : R.string.K2);
                        }
                        break;
                }
            }
        });
    }

}
