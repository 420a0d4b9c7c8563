/*
 * Shows a bottom dialog that lists the users returned by the follow target-list request, each row
 * with a share button and a tappable avatar. Tapping share sends a room share request with the
 * room id and that user's uid. It then forwards the response's "extra" field to the user as a chat
 * message, stamps the row's UserModel with the current time and rebinds the row. Whether a row
 * counts as shared is kept only on its UserModel through dataTms, so it lasts as long as the
 * loaded list items do.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.databinding.DialogBottomXrvLoadingWhiteBinding;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.jump.JumpPage;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.logic.ImL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.my.My;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.base.RoomBaseLoadListDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.page.RoomActivity;

public class RoomShareFriendDialog extends RoomBaseLoadListDialog<DialogBottomXrvLoadingWhiteBinding> {

    public RoomShareFriendDialog(RoomModelView roomModelView) {
        super(roomModelView);
        setTwoThirdsHeight();
    }

    @Override
    public void initView() {
        setMessage(R.string.v4);
        recyclerPresenter.useDefaultLayout().setAdapter(new RvAdapter<UserModel>(roomActivity) {
            @Override
            public int getItemLayout(int position, UserModel model) {
                return R.layout.N;
            }

            @Override
            public void bindItem(RvHolder holder, UserModel model, int position) {
                ImageU.loadPlaceholderIfNeeded(holder.<ImageView>getView(R.id.N0), model.head);

                holder.setText(R.id.D5, model.name);
                UserL.setLevelBackground(holder.getView(R.id.H8), model.gender);

                TextView tvShare = holder.getView(R.id.c);
                if (tvShare.getTag(R.id.c) == null) {
                    tvShare.setTag(R.id.c, tvShare.getText());
                }
                if (model.dataTms() > 0) {
                    tvShare.setText(S.getStringById(R.string.u4));
                    tvShare.setEnabled(false);
                } else {
                    tvShare.setText((CharSequence) tvShare.getTag(R.id.c));
                    tvShare.setEnabled(true);
                    // The listener is only attached in the enabled branch; a disabled button keeps
                    // any earlier listener but receives no clicks.
                    tvShare.setOnClickListener(new LimitClickListener() {
                        @Override
                        public void onLimitedClick(View v) {
                            // the request dialog starts loading as soon as it is created
                            new ReqHDialog(activity) {
                                @Override
                                public Object loadData() {
                                    return HL.newRequest("api/room/info/share").withRoomId(modelView.roomId).withUid(model.uid).execute();
                                }

                                @Override
                                public void loadOK(Object data) {
                                    // The server's "extra" string travels unchanged as the payload
                                    // of the chat message, while the visible text is the bracketed
                                    // resource string.
                                    String extra = ((BaseModel) data).data().optString("extra");
                                    LogU.log(tag, "extra", extra);

                                    String msg = "[" + S.getStringById(R.string.r4) + "]";
                                    ImL.sendChatMessage(String.valueOf(model.uid), msg, extra, new ResultBoolListener() {
                                        @Override
                                        public void onBoolResult(boolean success) {
                                            if (success) {
                                                ToastU.showResource(R.string.t4);
                                            } else {
                                                ToastU.showResource(R.string.s4);
                                            }
                                        }
                                    });

                                    // The row is stamped here, right after the send is started and
                                    // before its callback reports success or failure.
                                    model.setDataTms(System.currentTimeMillis());
                                    refreshItem(position);
                                }
                            };
                        }
                    });
                }

                holder.getView(R.id.Id).setOnClickListener(new LimitClickListener() {
                    @Override
                    public void onLimitedClick(View v) {
                        // Only inside a RoomActivity with a live room model view does the tap open
                        // the in-room user dialog; every other case opens the profile page by uid.
                        if (activity instanceof RoomActivity) {
                            RoomModelView modelView = RoomL.getRoomModelView();
                            if (modelView != null) {
                                modelView.showUserDialog(model);
                            } else {
                                JumpPage.openProfile(model.uid);
                            }
                        } else {
                            JumpPage.openProfile(model.uid);
                        }
                    }
                });
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<UserModel>() {
            @Override
            public void onItemClick(View view, UserModel model, int position) {
                // A tap on the row itself hands the model to updateUserInfo.
                updateUserInfo(model);
            }
        });
        recyclerPresenter.setRefreshEnabled(false, true);
    }

    @Override
    public BaseList getListModel() {
        // Paged load: the presenter's more key picks the next page of the same target list.
        return HL.newRequest("api/relation/follow/target-list").withUid(My.getUid()).executeList(UserModel.class, recyclerPresenter.getMoreKey());
    }

    @Override
    public Object getData() {
        // Same endpoint as the paged load, but without a paging key, parsed as plain data of
        // UserModel.
        return HL.newRequest("api/relation/follow/target-list").withUid(My.getUid()).executeData(UserModel.class);
    }

    @Override
    public void onDataLoadedDetail(Object data) {
    }
}
