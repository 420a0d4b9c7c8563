/*
 * Base for room dialogs showing list data: onLoadData gives the data to the subclass and, for
 * BaseData lists, to the list presenter, then picks the loading state from isDataEmpty. Each
 * showDialog clears the adapter first so earlier rows do not show while reloading.
 */
package com.garsatro.laya.room.base;

import androidx.viewbinding.ViewBinding;

import com.garsatro.common.model.base.BaseData;
import com.garsatro.laya.room.mode.RoomModelView;

import java.util.List;

public abstract class RoomBaseLoadListDialog<Binding extends ViewBinding> extends RoomBaseDialog<Binding> {

    public RoomBaseLoadListDialog(RoomModelView rModel){
        super(rModel);
    }

    @Override
    public void onCreateContent() {
        clearLoading();
    }

    @Override
    public void onLoadData(Object data) {
        onDataLoadedDetail(data);
        // Data that is not BaseData reaches only onDataLoadedDetail; the presenter and loading
        // view stay untouched.
        if (data instanceof BaseData) {
            if (data instanceof List) {
                recyclerPresenter.setData((List) data);
            }
            if (((BaseData) data).isDataEmpty()) {
                refreshLoading();
            } else {
                hideLoading();
            }
        }
    }

    public void resetAdapterAndReload(){
        // With no adapter yet, nothing is cleared, including the loading state.
        if(recyclerPresenter.adapter != null) {
            recyclerPresenter.adapter.clearData();
            clearLoading();
        }
    }

    @Override
    public void showDialog() {
        resetAdapterAndReload();
        super.showDialog();
    }

    public abstract void onDataLoadedDetail(Object data);

}
