/*
 * Represents one row of a sectioned radio list, built only through three static factories: a
 * section header, a program row, or a row holding a list of rooms. The type field tells which of
 * the other fields carry data, and section groups rows by the SECTION constants.
 */
package com.garsatro.laya.radio.model;

import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.laya.room.model.RoomModel;

public class RadioPageItemModel extends BaseModel {

    public static final int TYPE_SECTION = 1;
    public static final int TYPE_PROGRAM = 2;
    public static final int TYPE_ROOM = 3;

    public static final int SECTION_RECOMMEND = 1;
    public static final int SECTION_ROOM = 2;
    public static final int SECTION_GUESS = 3;

    public int type;
    public int section;
    public RadioProgramModel program;
    public BaseList<RoomModel> roomList;
    /**
     * This is the resource id for the header title; only section() sets it, so other rows keep 0.
     */
    public int titleRes;
    public boolean showRefresh;

    public static RadioPageItemModel section(int section, int titleRes, boolean showRefresh) {
        RadioPageItemModel i = new RadioPageItemModel();
        i.type = TYPE_SECTION;
        i.section = section;
        i.titleRes = titleRes;
        i.showRefresh = showRefresh;
        return i;
    }

    public static RadioPageItemModel program(int section, RadioProgramModel p) {
        RadioPageItemModel i = new RadioPageItemModel();
        i.type = TYPE_PROGRAM;
        i.section = section;
        i.program = p;
        return i;
    }

    /**
     * Room rows always get SECTION_ROOM, so callers pass only the room list.
     */
    public static RadioPageItemModel room(BaseList<RoomModel> rooms) {
        RadioPageItemModel i = new RadioPageItemModel();
        i.type = TYPE_ROOM;
        i.section = SECTION_ROOM;
        i.roomList = rooms;
        return i;
    }
}
