/*
 * Lets the user pick a seat-bar style from styles, preselecting the first entry whose type equals
 * seatType. On confirm, the chosen type is sent as roomSeatType to RoomL.updateRoomInfo for the
 * current room. resultListener receives the type, and the dialog closes, only from the request's
 * loadOK. The caller must assign styles, seatType and resultListener before showing: initView
 * reads styles without a null check, and the success path calls resultListener directly.
 */
package com.garsatro.laya.room.dialog;

import android.view.View;

import com.garsatro.common.api.listener.LimitClickListener;
import com.garsatro.common.api.listener.ResultIntListener;
import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.image.ImageU;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.databinding.MDialogRoomSeatModeBinding;
import com.garsatro.laya.room.RoomL;
import com.garsatro.laya.room.model.RoomSeatStyleModel;
import com.garsatro.laya.room.model.RoomUpdateModel;

/**
 * 麦位栏样式选择弹窗
 */
public class RoomSeatModeDialog extends BaseBindingDialog<MDialogRoomSeatModeBinding> {
    public BaseList<RoomSeatStyleModel> styles;
    public int seatType;
    public ResultIntListener resultListener;

    @Override
    public void initView() {
        setDefaultCloseButton();
        // Every item uses the same layout. The two views toggled in bindItem are visible only at
        // the selected position. Tapping an item only moves the adapter selection; nothing is sent
        // until OK.
        recyclerPresenter.setSpacing(2).setAdapter(new RvAdapter<RoomSeatStyleModel>(activity) {
            @Override
            public int getItemKey(int position, RoomSeatStyleModel e) {
                return R.layout.c1;
            }

            @Override
            public void bindItem(RvHolder holder, RoomSeatStyleModel e, int position) {
                ImageU.loadCropRounded(holder.getView(R.id.Y0), e.icon, ScreenL.dpToPx(8.0F));
                holder.setText(R.id.D5, e.name);
                holder.setVisibilityById(R.id.Kc, isSelected(position) ? View.VISIBLE : View.GONE);
                holder.setVisibilityById(R.id.Jc, isSelected(position) ? View.VISIBLE : View.GONE);
            }
        }, styles).setOnItemClickListener(new RvAdapter.OnItemClickListener<RoomSeatStyleModel>() {
            @Override
            public void onItemClick(View v, RoomSeatStyleModel t, int position) {
                recyclerPresenter.adapter.selectPosition(position);
            }
        });
        // The first match wins. For example, seatType 2 with types [1, 2, 2] selects index 1. If
        // no type matches, nothing is preselected, and OK returns early until the user taps an
        // item.
        for (int i = 0; i < styles.size(); i++) {
            if (styles.get(i).type == seatType) {
                recyclerPresenter.adapter.selectPosition(i);
                break;
            }
        }

        binding.vOk.setOnClickListener(new LimitClickListener() {
            @Override
            public void click(View v) {
                RoomSeatStyleModel selected = (RoomSeatStyleModel) recyclerPresenter.adapter.getSelectedItem();
                if (selected == null) {
                    return;
                }
                // The type is read once into a local, so both request callbacks use the same
                // value.
                int type = selected.type;
                new ReqHDialog(activity, Integer.valueOf(R.string.z4)) {
                    @Override
                    public Object loadData() {
                        RoomUpdateModel model = new RoomUpdateModel();
                        // The update carries only the seat type, as a string.
                        model.roomSeatType = String.valueOf(type);
                        return RoomL.updateRoomInfo(RoomL.getRoomId(), model);
                    }

                    @Override
                    public void loadOK(Object response) {
                        resultListener.onIntResult(type);
                        RoomSeatModeDialog.this.dismiss();
                    }
                };
            }
        });
    }

    /**
     * The base is given null here; callers fill the public fields after construction.
     */
    protected RoomSeatModeDialog() {
        super(null);
    }
}
