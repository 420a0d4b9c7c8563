/*
 * Base for per-room logic parts bound to a RoomModelView: the constructor caches activity, view
 * and room model, start runs onLoad then onShow and marks the part initialized, and the post and
 * run helpers route runnables through the model view.
 */
package com.garsatro.laya.room.base;

import android.view.View;

import com.garsatro.laya.model.UserModel;
import com.garsatro.laya.room.mode.RoomModelView;
import com.garsatro.laya.room.model.RoomModeModel;
import com.garsatro.laya.room.page.RoomActivity;

public abstract class RoomBaseP<T> {
    public final String className;
    public RoomActivity activity;
    public RoomModelView modelView;
    public RoomModeModel roomModel;
    public long timestamp;
    public boolean initialized;

    public RoomBaseP(RoomModelView modelView) {
        this.className = this.getClass().getSimpleName();
        this.activity = modelView.activity;
        this.modelView = modelView;
        this.roomModel = modelView.roomModel;
    }

    public void onPrepare(){

    }

    public final <V extends View> V findView(int viewId) {
        return (V) this.modelView.findView(viewId);
    }

    /**
     * Returns this cast to T so a subclass can assign the result of start directly; initialized is
     * set only after both hooks return, so a throw leaves it false.
     */
    public T start() {
        onLoad();
        onShow();
        initialized = true;
        return (T) this;
    }

    public void onLoad(){

    }

    /**
     * A null or detached model view counts as destroyed, which posted callbacks can check before
     * touching views.
     */
    public boolean isDestroyed() {
        return modelView == null || modelView.isDetached();
    }

    public void onShow(){

    }

    public boolean postToUi(Runnable runnable) {
        return modelView.post(runnable);
    }

    public boolean postDelayedToUi(Runnable runnable, long delay) {
        return modelView.postDelayed(runnable, delay);
    }

    public void runOnUi(Runnable runnable) {
        modelView.runOnUi(runnable);
    }

    /** 显示用户UserDialog */
    public void updateUserInfo(UserModel model) {
        modelView.showUserDialog(model);
    }
}
