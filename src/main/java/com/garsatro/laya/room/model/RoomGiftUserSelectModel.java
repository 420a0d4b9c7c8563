/*
 * A row for choosing a gift recipient. It copies uid, head and name from a UserModel when it is
 * built, and holds its position and selection state.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModel;
import com.garsatro.laya.model.UserModel;

public class RoomGiftUserSelectModel extends BaseModel {
    public long uid;
    public String head;
    public String name;
    public int order;
    public boolean isSelected;

    public RoomGiftUserSelectModel(UserModel user, int order, boolean isSelected) {
        this.uid = user.uid;
        this.head = user.head;
        this.name = user.name;
        this.order = order;
        this.isSelected = isSelected;
    }
}
