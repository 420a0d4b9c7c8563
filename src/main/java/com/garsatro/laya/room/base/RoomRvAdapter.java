/*
 * Base list adapter for the room page: it passes the room activity to RvAdapter and keeps the
 * activity, model view and room model references, taken once in the constructor.
 */
package com.garsatro.laya.room.base;

import com.garsatro.common.view.recyclerview.adapter.RvAdapter;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.page.RoomActivity;

public abstract class RoomRvAdapter<T> extends RvAdapter<T> {

    public RoomActivity roomActivity;
    public RoomModelView modelView;
    public RoomModeModel roomModel;

    public RoomRvAdapter(RoomModelView modelView) {
        super(modelView.activity);
        this.roomActivity = modelView.activity;
        this.modelView = modelView;
        this.roomModel = modelView.roomModel;
    }
}
