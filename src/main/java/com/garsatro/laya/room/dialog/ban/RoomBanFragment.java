/*
 * A list page of users under a ban in the current room, with a button on each row to lift that
 * user's ban. The type argument, read back in readArguments, sets chatBan. That flag picks the
 * list endpoint in loadData2, the expiry fields each row shows, and the lift request that is sent.
 * The room id always comes from the host RoomSettingActivity. The fetched list goes straight to
 * the list presenter. A successful lift removes the row locally instead of reloading the list.
 */
package com.garsatro.laya.room.dialog.ban;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garsatro.common.AppHelper;
import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.consts.KeyC;
import com.garsatro.common.databinding.PageRvLoadingWhiteNoTitleBinding;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HttpApi;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.page.fragment.BaseLoadFragment;
import com.garsatro.common.util.TimeU;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.model.RoomBanUserModel;
import com.garsatro.laya.room.page.RoomSettingActivity;

import java.util.List;

/**
 * 禁言 / 封禁 列表子页
 */
public class RoomBanFragment extends BaseLoadFragment<PageRvLoadingWhiteNoTitleBinding> {
    /**
     * True only for type 1 (chat ban). It selects the chat-ban endpoints and fields; false selects
     * the keep-out ones.
     */
    public boolean chatBan;

    @Override
    public void refreshData() {

    }

    /**
     * 1：禁言
     * 2：封禁
     */
    public static RoomBanFragment newInstance(int type) {
        RoomBanFragment fragment = new RoomBanFragment();
        Bundle bundle = new Bundle();
        // The type is stored under KeyC.typeKey so that readArguments can turn it back into
        // chatBan.
        bundle.putInt(KeyC.typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fetchData() {
        // Every fetch is a full reload. getList returns null, so no list object is kept between
        // loads.
        reloadData();
    }

    @Override
    public BaseList getList() {
        return null;
    }

    @Override
    public void onDataReady(Object data) {
        // The result of loadData2 is handed over as is; the cast assumes it is a List of
        // RoomBanUserModel.
        this.listPresenter.setData((List) data);
    }

    @Override
    public void initView() {
        this.listPresenter.useDefaultLayout()
                .setAdapter(new RvAdapter<RoomBanUserModel>(this.activity) {
                    @Override
                    public int getItemKey(int position, RoomBanUserModel item) {
                        return R.layout.W0;
                    }

                    @Override
                    public void bindItem(RvHolder holder, RoomBanUserModel model, int position) {
                        ImageU.loadPlaceholder(holder.getView(R.id.N0), model.head);

                        holder.setText(R.id.D5, model.name);

                        // A permanent ban shows the fixed string u. Otherwise TimeU formats the
                        // time left until the matching expiry timestamp.
                        if (chatBan) {
                            holder.setText(R.id.B4, model.isRoomChatBanPermanent ? AppHelper.getStringById(R.string.u) :
                                    TimeU.formatTimeLeft(model.roomChatBanExpireTms));
                        } else {
                            holder.setText(R.id.B4, model.isRoomKeepOutPermanent ? AppHelper.getStringById(R.string.u) :
                                    TimeU.formatTimeLeft(model.roomKeepOutExpireTms));
                        }

                        // The lift button first shows a confirm prompt, which puts the user's name
                        // into string h2. Nothing is sent until the user confirms.
                        holder.setOnClickListenerById(R.id.o8, new LimitClickListener() {
                            @Override
                            public void onLimitedClick(View v) {
                                PromptL.create(activity)
                                        .message(AppHelper.getStringWithHash(R.string.h2, model.name))
                                        .onConfirm(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                new ReqHDialog(activity) {
                                                    @Nullable
                                                    @Override
                                                    public Object loadData() {
                                                        // Lifting a chat ban sends roomChatBan false with
                                                        // expireTime 0. If the host activity isn't a
                                                        // RoomSettingActivity, the cast throws
                                                        // ClassCastException.
                                                        if (chatBan) {
                                                            return HttpApi.newRequest("api/room/user/chat-ban")
                                                                    .roomId(((RoomSettingActivity) getActivity()).roomId)
                                                                    .uid(model.uid)
                                                                    .putBoolean("roomChatBan", false)
                                                                    .putValue("expireTime", 0)
                                                                    .execute();
                                                        }
                                                        // The keep-out endpoint gets expireTime 0 alone,
                                                        // with no boolean flag.
                                                        return HttpApi.newRequest("api/room/user/keep-out")
                                                                .roomId(((RoomSettingActivity) getActivity()).roomId)
                                                                .uid(model.uid)
                                                                .putValue("expireTime", 0)
                                                                .execute();
                                                    }

                                                    @Override
                                                    public void loadOK(Object data) {
                                                        // On success only this row is removed, with no
                                                        // reload. Once the adapter is empty, showLoadingView
                                                        // is called instead of leaving a blank list.
                                                        listPresenter.adapter.remove(model);
                                                        if (listPresenter.adapter.isEmpty()) {
                                                            showLoadingView();
                                                        }
                                                    }
                                                };
                                            }
                                        })
                                        .show();
                            }
                        });
                    }
                });
    }

    @Override
    public Object loadData2() {
        // chatBan false loads the keep-out list and true loads the chat-ban list. Both are scoped
        // to the host activity's room id and parsed into RoomBanUserModel items.
        return HttpApi.newRequest(!chatBan ? "api/room/user/keep-out-list" : "api/room/user/chat-ban-list")
                .roomId(((RoomSettingActivity) getActivity()).roomId)
                .executeList(RoomBanUserModel.class);
    }

    @Override
    public void readArguments(Bundle bundle) {
        // Only 1 means chat ban. Any other value, including the 0 that getInt returns for a
        // missing key, gives the keep-out list.
        chatBan = bundle.getInt(KeyC.typeKey) == 1;
    }
}
