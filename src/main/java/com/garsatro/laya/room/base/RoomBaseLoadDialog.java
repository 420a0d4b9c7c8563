/*
 * Adds no behavior to RoomBaseDialog; it only passes the model view to the parent constructor.
 */
package com.garsatro.laya.room.base;

import androidx.viewbinding.ViewBinding;

import com.garsatro.laya.room.mode.RoomModelView;

/** 房间内需要加载数据的弹窗基类。 */
public abstract class RoomBaseLoadDialog<Binding extends ViewBinding> extends RoomBaseDialog<Binding> {

    public RoomBaseLoadDialog(RoomModelView modelView) {
        super(modelView);
    }
}
