/*
 * Presenter that adds nothing to RoomBaseP and passes no model view.
 */
package com.garsatro.laya.room.presenter;

import com.garsatro.laya.room.base.RoomBaseP;

public class RoomDemoP extends RoomBaseP<RoomDemoP> {
    protected RoomDemoP() {
        super(null);
    }

}
