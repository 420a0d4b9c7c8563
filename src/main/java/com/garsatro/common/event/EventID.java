package com.garsatro.common.event;

/**
 * 事件key值用于识别事件类型
 */
public class EventID {

}
