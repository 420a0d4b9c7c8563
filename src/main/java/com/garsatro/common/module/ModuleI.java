/*
 * Callbacks a host supplies for the user id, page jumps and tagged JSON events.
 */
package com.garsatro.common.module;

import com.garsatro.common.model.JumpModel;

public interface ModuleI {

    long getUid();
    void jump(JumpModel model);

    void sendEvent(String tag, String json);

}
