/*
 * Base for room dialogs that fetch their data on each showDialog and then render it: a ReqH
 * request calls pageListener.getData, stores the result through setLoadedData and shows the
 * dialog. show re-renders through showLoaded when the dialog is already visible, and interactive
 * blocks a second request while one runs.
 */
package com.garsatro.laya.room.base;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.helper.request.ReqH;
import com.garsatro.laya.room.mode.RoomModelView;

public abstract class RoomBaseLoadShowDialog<Binding extends ViewBinding> extends RoomBaseDialog<Binding> {

    public Object loadedData;
    public boolean interactive;

    public RoomBaseLoadShowDialog(RoomModelView modelView) {
        super(modelView);
    }

    public boolean setLoadedData(Object object){
        loadedData = object;
        return true;
    }

    @Override
    public void show() {
        if(isShowing()){
            notifyShow();
        } else {
            super.show();
        }
    }

    @Override
    public void notifyShow(){
        showLoaded(loadedData);
    }

    public boolean shouldReloadOnShow(){
        return false;
    }

    @Override
    public void showDialog() {
        // With shouldReloadOnShow true, the dialog is shown before the request starts rather than
        // only after data arrives.
        if(this.shouldReloadOnShow()){
            this.show();
        }
        // interactive is cleared only in loadEnd, so while a request is in flight later calls
        // return here.
        if(interactive) return;
        interactive = true;
        new ReqH(roomActivity){
            @Override
            public Object loadData() {
                return pageListener.getData();
            }

            @Override
            public void loadEnd(Object data) {
                interactive = false;
            }

            @Override
            public void loadOK(Object data) {
                // When setLoadedData returns false, the data is kept out and the dialog is not
                // shown.
                if(setLoadedData(data)){
                    RoomBaseLoadShowDialog.this.show();
                }
            }
        };
    }

    public abstract void showLoaded(Object data);
}
