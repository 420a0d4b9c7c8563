/*
 * Tracks the app's activities through one Application.ActivityLifecycleCallbacks instance that
 * register installs. Created activities are added to a shared list in creation order and removed
 * when destroyed, resumes update weak references to the current page, and a started-activity
 * counter detects when the whole app moves to the foreground or background. Those switches are
 * passed, with the elapsed time, to every AppFrontBack added through addFrontBackCallback. The
 * other methods read the same list to find the top page or a page of a given getPageType, run code
 * on the current page, and finish pages from newest to oldest.
 */
package com.garsatro.common.logic;

import android.content.Intent;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garsatro.common.S;
import com.garsatro.common.api.callback.AppFrontBack;
import com.garsatro.common.api.runnable.ActivityRunnable;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityL {
    /**
     * The newest activity is last. A copy-on-write list lets loops iterate over a snapshot while
     * lifecycle callbacks add or remove entries.
     */
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();
    public static final List<AppFrontBack> frontBackCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Counts activities that are started and not yet stopped. A change from 0 to 1 means
     * foreground, and a change back to 0 means background.
     */
    public static int startedCount = 0;
    /**
     * Wall-clock time of the last foreground or background switch, used to measure how long the
     * app stayed in its previous state.
     */
    public static long lastChangeTime = 0;
    /**
     * Weak references, so a remembered page can still be garbage collected once it is gone.
     */
    public static WeakReference<Activity> currentActivity;
    public static WeakReference<BaseActivity> currentBaseActivity;
    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            getActivities().add(activity);
            LogU.info("ActivityL", "onActivityCreated " + activity.getLocalClassName() + ", total " + getActivities().size());
        }

        public void onActivityDestroyed(Activity activity) {
            getActivities().remove(activity);
            LogU.info("ActivityL", "onActivityDestroyed " + activity.getLocalClassName() + ", remaining " + getActivities().size());
        }

        public void onActivityStarted(Activity activity) {
            setStartedCount(getStartedCount() + 1);
            // Only the first started activity counts as coming to the foreground. When A opens B,
            // the count rises to 2 before A stops, so no event fires. On the very first start
            // lastChangeTime is still 0, so the duration equals the current epoch time in
            // milliseconds.
            if (getStartedCount() == 1) {
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - getLastChangeTime();
                setLastChangeTime(currentTime);
                notifyForeground(duration);
            }
        }

        public void onActivityStopped(Activity activity) {
            setStartedCount(getStartedCount() - 1);
            // Zero means no activity is visible. The duration is the time spent in the foreground
            // since the last switch.
            if (getStartedCount() == 0) {
                long currentTime = System.currentTimeMillis();
                long duration = currentTime - getLastChangeTime();
                setLastChangeTime(currentTime);
                notifyBackground(duration);
            }
        }

        // Only resumes update the references, so pauses and stops leave them pointing at the last
        // resumed page.
        public void onActivityResumed(Activity activity) {
            setCurrentActivity(new WeakReference<>(activity));
            if (activity instanceof BaseActivity) {
                setCurrentBaseActivity(new WeakReference<>((BaseActivity) activity));
            }
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }
    };

    public static void register() {
        // Activities created before this call are missing from the list and from the started
        // count.
        S.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void addFrontBackCallback(AppFrontBack callback) {
        if (callback != null) {
            frontBackCallbacks.add(callback);
        }
    }

    public static boolean hasMainPage() {
        // True when any tracked BaseActivity has page type 3.
        return findActivityByType(3) != null;
    }

    public static void finishAll() {
        // Iterates over a snapshot, so removals by onActivityDestroyed do not disturb the loop.
        // clear then empties the list at once instead of waiting for those callbacks.
        for (Activity activity : activities) {
            if (activity != null) activity.finish();
        }
        activities.clear();
    }

    public static void finishOthers(Activity activity) {
        // Keeps the given activity and every BaseActivity whose getPageType is 3 or 4.
        finishActivities(activity, 3, 4);
    }

    public static void finishAllExceptType(int typeToKeep) {
        // Keeps every BaseActivity of typeToKeep and finishes all other pages, including plain
        // activities.
        finishActivities(null, typeToKeep);
    }

    /**
     * Walks from newest to oldest. A BaseActivity survives when its getPageType matches any entry
     * in typesToKeep. Plain activities are always finished. An empty typesToKeep finishes
     * everything except activityToKeep.
     */
    public static void finishActivities(Activity activityToKeep, int... typesToKeep) {
        // The list itself is not edited here. Entries leave it only when onActivityDestroyed runs
        // later.
        int typesToKeepLen = typesToKeep.length;
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity == activityToKeep) continue;

            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                boolean skip = false;
                for (int j = 0; j < typesToKeepLen; j++) {
                    if (baseActivity.getPageType() == typesToKeep[j]) {
                        skip = true;
                        break;
                    }
                }
                if (skip) continue;
                baseActivity.finishSkipAnim();
            } else if (activity != null) {
                activity.finish();
            }
        }
    }

    public static void finishOfType(int type) {
        // Finishes every BaseActivity of this type and every plain activity, with no limit and no
        // page exempt.
        finishUpTo(-1, null, type);
    }

    public static void finishCount(int count, Activity activityToKeep, int type) {
        finishUpTo(count, activityToKeep, type);
    }

    public static void finishAllExcept(Activity activityToKeep, int type) {
        finishUpTo(-1, activityToKeep, type);
    }

    // Finishes at most count activities from the top; -1 means no limit
    public static void finishUpTo(int count, Activity activityToKeep, int... allowedTypes) {
        // A count of zero or an empty type list finishes nothing. Plain activities are finished
        // whatever their type and count toward the limit.
        if (count == 0 || allowedTypes.length == 0) return;
        if (count == -1) count = Integer.MAX_VALUE;

        // For example, with count 2, types {1} and a list of [plain, type 1, type 5], the type 5
        // page is skipped, the type 1 page finishes (count 1) and the plain one finishes (count
        // 0).
        for (int i = activities.size() - 1; i >= 0 && count > 0; i--) {
            Activity activity = activities.get(i);
            if (activity == activityToKeep) continue;

            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                for (int type : allowedTypes) {
                    if (baseActivity.getPageType() == type) {
                        baseActivity.finishSkipAnim();
                        count--;
                        break;
                    }
                }
            } else if (activity != null) {
                activity.finish();
                count--;
            }
        }
    }

    public static void dispatchBackground(long duration) {
        // Each callback is wrapped, so one that throws does not stop the rest from being notified.
        for (AppFrontBack callback : frontBackCallbacks) {
            try {
                callback.onBack(duration);
            } catch (Exception e) {
                LogU.exception(e);
            }
        }
    }

    public static void dispatchForeground(long duration) {
        for (AppFrontBack callback : frontBackCallbacks) {
            try {
                callback.onFront(duration);
            } catch (Exception e) {
                LogU.exception(e);
            }
        }
    }

    public static void notifyBackground(long duration) {
        dispatchBackground(duration);
    }

    public static void notifyForeground(long duration) {
        dispatchForeground(duration);
    }

    public static Activity getTopActivity() {
        // Prefers the last resumed activity and falls back to the newest created one. Returns null
        // only when nothing is tracked.
        if (currentActivity != null) {
            Activity activity = currentActivity.get();
            if (activity != null) return activity;
        }
        int size = activities.size();
        if (!activities.isEmpty()) {
            return activities.get(size - 1);
        }
        return null;
    }

    public static List<Activity> getActivities() {
        return activities;
    }

    public static List<Activity> getAllActivities() {
        return activities;
    }

    public static int getStartedCount() {
        return startedCount;
    }

    public static long getLastChangeTime() {
        return lastChangeTime;
    }

    public static void setStartedCount(int count) {
        startedCount = count;
    }

    public static void setLastChangeTime(long time) {
        lastChangeTime = time;
    }

    public static void setCurrentActivity(WeakReference<Activity> activityRef) {
        currentActivity = activityRef;
    }

    public static void setCurrentBaseActivity(WeakReference<BaseActivity> baseActivityRef) {
        currentBaseActivity = baseActivityRef;
    }

    public static BaseActivity getTopBaseActivity() {
        if (currentBaseActivity != null) {
            BaseActivity baseActivity = currentBaseActivity.get();
            if (baseActivity != null) return baseActivity;
        }
        // Falls back to the newest BaseActivity in the list, skipping any plain activities above
        // it.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity instanceof BaseActivity) {
                return (BaseActivity) activity;
            }
        }
        return null;
    }

    public static BaseActivity findActivityByType(int type) {
        // Scans oldest first, so the earliest created page of that type is returned.
        for (Activity activity : activities) {
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                if (baseActivity.getPageType() == type) {
                    return baseActivity;
                }
            }
        }
        return null;
    }

    public static BaseActivity runOnCurrentActivity(ActivityRunnable runnable) {
        // The runnable runs later on the UI thread, and any exception it throws is logged. The
        // activity is returned even when the runnable is null.
        BaseActivity activity = getTopBaseActivity();
        if (activity != null && runnable != null) {
            activity.runOnUiThread(() -> {
                try {
                    runnable.runOnActivity(activity);
                } catch (Exception e) {
                    LogU.exception(e);
                }
            });
        }
        return activity;
    }

    /**
     * 重新打开启动页并关闭其余页面
     */
    public static void restartApp() {
        Intent intent = S.getPackageManager().getLaunchIntentForPackage(S.getContext().getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK replaces the current task with the launch
            // activity. finishAll then finishes whatever the list still holds and empties it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            S.getContext().startActivity(intent);
        }
        finishAll();
    }
}
