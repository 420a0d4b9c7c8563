/*
 * Posts the connection id held in the given dialog's pkModel to the convert-pk endpoint. loadData
 * reads that id only when it runs, so pkModel must be set by then, and loadOK ignores the reply.
 */
package com.garsatro.laya.room.dialog.pk;

import com.garsatro.common.helper.request.ReqHDialog;
import com.garsatro.common.http.HL;
import com.garsatro.common.page.activity.BaseActivity;

// 转换为 PK
class ConvertPkRequest extends ReqHDialog {
    final RoomChatPkDialog dialog;
    public ConvertPkRequest(RoomChatPkDialog dialog, BaseActivity activity) {
        super(activity);
        this.dialog = dialog;
    }
    @Override
    public Object loadData() {
        return HL.create("api/room/connect/convert-pk")
                .putLong("connectId", dialog.pkModel.id)
                .execute();
    }
    @Override
    public void loadOK(Object cacheData) {
    }
}
