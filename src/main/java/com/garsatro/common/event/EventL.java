/*
 * Posts EventM messages carrying an int id and up to two values on the default EventBus. It
 * registers or unregisters a subscriber only when that changes its state, and reports whether
 * anything changed.
 */
package com.garsatro.common.event;

import org.greenrobot.eventbus.EventBus;

public class EventL {

    public static void post(int key) {
        EventBus.getDefault().post(new EventM(key));
    }

    public static void post(int key, Object value) {
        EventBus.getDefault().post(new EventM(key, value));
    }

    public static void post(int key, Object value, Object value2) {
        EventBus.getDefault().post(new EventM(key, value, value2));
    }

    /**
     * @return
     *      true 注册成功
     *      false 已注册，无需注册
     */
    public static boolean register(Object subscriber) {
        // EventBus rejects registering the same subscriber twice, so this check turns a repeat
        // call into a false return.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
            return true;
        }
        return false;
    }

    /**
     * @return
     *      true 注销成功 取消注册
     *      false 注销失败 无需取消
     */
    public static boolean unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
            return true;
        }
        return false;
    }

    /**
     * Behaves exactly like the three-argument post.
     */
    public static void postPair(int key, Object value, Object value2) { post(key, value, value2); }
}
