/*
 * Gathers editable room settings in boxed types, so a field that is never set stays null instead
 * of taking 0 or false; it has no parse logic and only holds values.
 */
package com.garsatro.laya.room.model;

import com.garsatro.common.model.base.BaseModel;

/**
 * 房间编辑信息
 */
public class RoomUpdateModel extends BaseModel {

    public String notice;
    public String cover;
    public Long tagId;
    public String name;
    public String roomSeatType;
    public String roomSeatPermissions;
    public Integer payMode;
    public Long categoryId;
    public String countryCode;
    public String roomOpenStatus;
    /**
     * 录屏保护
     */
    public Boolean screenRecordProtect;

    /**
     * 房间上锁密码
     */
    public String roomSecret;

}
