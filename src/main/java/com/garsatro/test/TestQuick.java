/*
 * Holds the private static hooks that TestL.runQuickTest calls by reflection in debug builds. The
 * no-argument ones log a tag and read the top activity, and clickTest also counts its calls.
 */
package com.garsatro.test;

import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.room.mode.RoomModeChat;
import com.garsatro.laya.room.page.RoomActivity;

/**
 * 快速测试工具
 */
public class TestQuick {

    private static final String TAG = "TestQuick";

    /**
     * Incremented by each clickTest call.
     */
    private static int clickCount;

    private static void startTest() {
        // 顶部第一个界面
        LogU.debug(TAG, "clickTest");
        ActivityL.getTopBaseActivity();
    }

    private static void clickTest() {
        // 顶部第一个界面
        LogU.debug(TAG, "clickTest");
        clickCount++;
        ActivityL.getTopBaseActivity();
    }

    private static void autoTest() {
        // 顶部第一个界面
        LogU.debug(TAG, "autoTest");
        ActivityL.getTopBaseActivity();
    }

    /**
     * runQuickTest looks up only no-argument methods, so it never reaches this; the method logs
     * the chat mode's binding.
     */
    private static void clickRoomTest(RoomActivity roomActivity, RoomModeChat roomModeChat) {
        LogU.debugValue(TAG, "clickRoomTest", roomModeChat.binding);
    }

    private static void autoRoomTest(RoomActivity roomActivity, RoomModeChat roomModeChat) {
        LogU.debugValue(TAG, "autoRoomTest", roomModeChat.binding);
    }
}
