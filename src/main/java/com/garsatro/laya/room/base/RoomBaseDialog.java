/*
 * Base for dialogs shown inside the room page: the constructor caches the activity, model view and
 * room model from a single RoomModelView, and the helpers forward view lookup and user-dialog
 * display to that view.
 */
package com.garsatro.laya.room.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.dialog.base.BaseBindingDialog;
import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.page.RoomActivity;

public abstract class RoomBaseDialog<Binding extends ViewBinding> extends BaseBindingDialog<Binding> {

    public RoomActivity roomActivity;
    public RoomModelView modelView;
    public RoomModeModel roomModel;

    public RoomBaseDialog(RoomModelView modelView) {
        super(modelView.activity);
        this.roomActivity = modelView.activity;
        this.modelView = modelView;
        // Holds the model reference present at construction; a later reassignment of
        // modelView.roomModel is not reflected here.
        this.roomModel = modelView.roomModel;
    }

    public final View findViewById2(int viewId) {
        return this.modelView.findView(viewId);
    }

    /** 显示用户UserDialog */
    public void updateUserInfo(UserModel model) {
        modelView.showUserDialog(model);
    }
}
