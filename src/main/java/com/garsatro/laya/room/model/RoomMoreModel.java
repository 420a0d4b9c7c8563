/*
 * Holds one menu entry: an id callers switch on, a resource id and a display name, set together
 * here.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModel;

/**
 * 房间更多菜单项：id 对应 RoomMoreDialog 中的点击分支
 */
public class RoomMoreModel extends BaseModel {

    public int id;
    public int resId;
    public String name;

    public RoomMoreModel(int id, int resId, String name) {
        this.id = id;
        this.resId = resId;
        this.name = name;
    }
}
