/*
 * Describes one gift send: the type, the gift, how many, and the recipient user ids. Its helpers
 * never report a gift count or a user count below one.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.AppHelper;
import com.garsatro.common.model.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftSendModel extends BaseModel {
    public int type;
    public RoomGiftModel model;
    public int count;
    public List<Long> listUid;

    /**
     * A count of zero or less is sent as 1: a count of 0 gives 1, and 5 gives 5.
     */
    public int getGiftCount() {
        return Math.max(count, 1);
    }

    /**
     * An empty recipient list still counts as one user.
     */
    public int getUserCount() {
        return AppHelper.isEmpty(listUid) ? 1 : listUid.size();
    }

    public RoomGiftSendModel(int type, RoomGiftModel model, int count, List<Long> listUid) {
        this.type = type;
        this.model = model;
        this.count = count;
        this.listUid = listUid;
    }

    /**
     * Wraps the single uid in a new list, so listUid is a list with both constructors.
     */
    public RoomGiftSendModel(int type, RoomGiftModel model, int count, long uid) {
        this.type = type;
        this.model = model;
        this.count = count;
        listUid = new ArrayList<>();
        listUid.add(uid);
    }
}
