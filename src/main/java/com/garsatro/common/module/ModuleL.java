/*
 * Static holder that forwards jump, sendEvent and getUid to one registered ModuleI. setInstance
 * must run before any of them, because each calls the stored instance directly.
 */
package com.garsatro.common.module;

import com.garsatro.common.model.JumpModel;

public class ModuleL {
    public static ModuleI instance;

    public static void setInstance(ModuleI instance) {
        ModuleL.instance = instance;
    }

    public static void jump(JumpModel model) {
        instance.jump(model);
    }

    public static void sendEvent(String tag, String json) {
        instance.sendEvent(tag, json);
    }

    public static long getUid() {
        return instance.getUid();
    }


}
