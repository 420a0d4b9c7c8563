package com.garsatro.common.api.runnable;

import com.garsatro.common.page.activity.BaseActivity;

/**
 * Action run against a BaseActivity that the caller passes in.
 */
public interface ActivityRunnable {

    void runOnActivity(BaseActivity activity);

}
