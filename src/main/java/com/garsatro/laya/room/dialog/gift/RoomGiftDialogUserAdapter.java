/*
 * Lists candidate gift receivers with avatar, order number and a selected state read from each
 * model, and collects the uids of the selected ones.
 */
package com.garsatro.laya.room.dialog.gift;

import android.widget.ImageView;

import com.garsatro.common.image.ImageU;
import com.garsatro.common.view.recyclerview.adapter.RvHolder;
import com.garsatro.laya.R;
import com.garsatro.laya.room.base.RoomRvAdapter;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomGiftUserSelectModel;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftDialogUserAdapter extends RoomRvAdapter<RoomGiftUserSelectModel> {
    public RoomGiftDialogUserAdapter(RoomModelView modelView) {
        super(modelView);
    }

    @Override
    public void bindItem(RvHolder holder, RoomGiftUserSelectModel model, int position) {
        ImageU.loadPlaceholderIfNeeded((ImageView) holder.getView(R.id.N0), model.head);
        holder.tv(R.id.J5, String.valueOf(model.order));

        // Selection is stored in the model rather than the adapter, so each rebind reflects the
        // model's current flag.
        holder.itemView.setSelected(model.isSelected);
    }

    @Override
    public int getItemLayout(int position, RoomGiftUserSelectModel model) {
        return R.layout.U0;
    }

    /**
     * Uids come back in list order, as an empty list rather than null when nothing is selected.
     */
    public List<Long> getSelectedUids() {
        List<Long> list = new ArrayList<>();
        for (RoomGiftUserSelectModel model : ensureDataList()) {
            if (model.isSelected) {
                list.add(model.uid);
            }
        }
        return list;
    }
}
