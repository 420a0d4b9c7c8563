/*
 * Carries one bus message: an int id plus up to two payload values, which stay null when a shorter
 * constructor is used.
 */
package com.garsatro.common.event;

import com.garsatro.common.model.base.BaseModel;

/**
 * 事件消息
 */
public class EventM extends BaseModel {

    /**
     * Holds the key argument given to every constructor.
     */
    public int id;

    public Object value;
    public Object value2;

    public EventM(int key, Object value, Object value2) {
        this.id = key;
        this.value = value;
        this.value2 = value2;
    }

    public EventM(int key, Object value) {
        this.id = key;
        this.value = value;
    }

    public EventM(int key) {
        this.id = key;
    }
}
