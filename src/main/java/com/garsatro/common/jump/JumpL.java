/*
 * Wraps ARouter. initRouter sets it up against the application and turns on logging and debug mode
 * only in debug builds, and createPostcard builds a route for a path.
 */
package com.garsatro.common.jump;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garsatro.common.S;
import com.garsatro.common.logic.AppL;

public class JumpL {
    public static void initRouter() {
        if (AppL.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(S.getApplication());
    }

    public static Postcard createPostcard(String path) {
        return ARouter.getInstance().build(path);
    }
}
