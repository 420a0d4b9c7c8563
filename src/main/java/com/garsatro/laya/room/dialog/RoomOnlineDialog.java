/*
 * Lists the room's online users in a linear list and opens a user's info when a row is tapped.
 * getData builds the request for the list, and onDataLoadedDetail rewrites the title with the
 * number of users returned. Each row shows the avatar, head frame, coloured name, level
 * background, VIP icon and badges of one RoomUserModel.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsatro.common.S;
import com.garsatro.common.http.HL;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.view.image.ImageSvgaView;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomDarkRvBinding;
import com.garsatro.laya.logic.NameColorL;
import com.garsatro.laya.logic.UserL;
import com.garsatro.laya.room.base.RoomBaseLoadListDialog;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomUserModel;

// 直播间在线列表
public class RoomOnlineDialog extends RoomBaseLoadListDialog<MDialogRoomDarkRvBinding> {

    public RoomOnlineDialog(RoomModelView modelView) {
        super(modelView);
        setTwoThirdsHeight();
    }

    @Override
    public BaseList getListModel() {
        return null;
    }

    @Override
    public void initView() {
        // This is the plain title; onDataLoadedDetail later replaces it with the same text plus a
        // count.
        setMessage(R.string.Q2);
        recyclerPresenter.setLinear().setAdapter(new RvAdapter<RoomUserModel>(activity) {
            // 类似ListView中的getView方法，这里需要重写用于RecyclerView中每个
            // item布局初始化不同而解决每个item布局都须相同
            @Override
            public int getItemKey(int position, RoomUserModel itemData) {
                return R.layout.d1;
            }

            @Override
            public void bindItem(RvHolder holder, RoomUserModel model, int position) {
                ImageU.loadHead((ImageView) holder.getView(R.id.N0), model.head);
                ((ImageSvgaView) holder.getView(R.id.W8)).loadIfChanged(model.style.headFrame, ImageView.ScaleType.FIT_CENTER);
                holder.setText(R.id.D5, model.name);
                NameColorL.applyNameColor((TextView) holder.getView(R.id.D5), model);
                // The level background depends only on gender, while the VIP icon depends on both
                // room role and the super flag.
                UserL.setLevelBackgroundAlt(holder.getView(R.id.H8), model.gender);
                UserL.setVipIcon((ImageView) holder.getView(R.id.P1), model.roomRole, model.isSuper);
                UserL.bindBadges((ViewGroup) holder.getView(R.id.O9), model.fansClubLevelModel, model.iconList);
            }
        }).setOnItemClickListener(new RvAdapter.OnItemClickListener<RoomUserModel>() {
            @Override
            public void onItemClick(View v, RoomUserModel itemData, int position) {
                // The tapped user is passed to the inherited updateUserInfo.
                updateUserInfo(itemData);
            }
        });
    }

    @Override
    public Object getData() {
        // Sends the room id and asks for the reply parsed as a list of RoomUserModel, the type
        // bindItem receives for each row.
        return HL.newRequest("api/room/user/online-list")
                .addRoomId(modelView.roomId)
                .postList(RoomUserModel.class);
    }

    @Override
    public void onDataLoadedDetail(Object bean) {
        // The loaded bean is read as a BaseList and its size goes into the title, so 25 users give
        // "<Q2 text> : 25".
        BaseList list = (BaseList) bean;
        setMessage(S.getStringById(R.string.Q2) + " : " + list.size());
    }
}
