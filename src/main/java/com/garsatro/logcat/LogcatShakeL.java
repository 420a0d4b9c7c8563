/*
 * Detects shakes from the accelerometer and asks LogcatL to show the overlay. start enables
 * listening, registers this singleton for activity callbacks once and, if an activity is already
 * on top, posts a sensor registration. The sensor listener is dropped on every pause and
 * registered again on every resume, where any pending overlay request is also resumed. Two strong
 * readings at least 250 ms and at most 800 ms apart count as a shake, followed by a 1500 ms
 * cooldown.
 */
package com.garsatro.logcat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.garsatro.common.S;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.HandlerL;
import com.garsatro.common.util.LogU;

/** 摇一摇打开 Logcat。 */
public class LogcatShakeL implements SensorEventListener, Application.ActivityLifecycleCallbacks {

    private static final float shakeThreshold = 2.8F;
    private static final float gravity = 9.80665F;
    private static final long shakeStepInterval = 250L;
    private static final long shakeCooldown = 1500L;
    private static final long shakeWindow = 800L;
    private static final String tag = "LogcatShakeL";

    public static LogcatShakeL instance;
    public static boolean listening;
    public static boolean callbacksRegistered;

    public SensorManager sensorManager;
    public Sensor accelerometer;
    public boolean registered;

    public long lastTriggerTime;
    public long lastStepTime;
    public int shakeCount;

    @SuppressWarnings("UnusedReturnValue")
    public static LogcatShakeL getInstance() {
        if (instance == null) {
            instance = new LogcatShakeL();
        }
        return instance;
    }

    public static void start() {
        listening = true;
        LogcatShakeL shakeL = getInstance();
        shakeL.registerLifecycle();
        if (ActivityL.getTopActivity() != null) {
            // An activity already on top may not resume again, so registration is posted now
            // instead of waiting for onActivityResumed.
            HandlerL.post(shakeL::register);
        }
    }

    public final void registerLifecycle() {
        if (!callbacksRegistered && S.getApplication() != null) {
            callbacksRegistered = true;
            S.getApplication().registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Example: a reading of (0, 0, 29.4) is about 3.0 g and counts as a step. Steps closer than
     * 250 ms are dropped, and a gap over 800 ms since the last step restarts the count. Peaks at 0
     * ms and 300 ms trigger; peaks at 0 ms and 1000 ms do not, because the second one restarts the
     * count at one.
     */
    @Override public void onSensorChanged(SensorEvent event) {
        if (!listening) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float gExperienced = (float) Math.sqrt(x * x + y * y + z * z) / gravity;
        if (gExperienced < shakeThreshold) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastTriggerTime < shakeCooldown) {
            return;
        }
        if (now - lastStepTime < shakeStepInterval) {
            return;
        }
        if (now - lastStepTime > shakeWindow) {
            shakeCount = 0;
        }
        lastStepTime = now;
        shakeCount++;
        if (shakeCount >= 2) {
            shakeCount = 0;
            lastTriggerTime = now;
            onShake();
        }
    }

    @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override public void onActivityStarted(Activity activity) {
    }

    /**
     * Unregistering first leaves a single registration after the resume; resumeShow then completes
     * any show request that was waiting.
     */
    @Override public void onActivityResumed(Activity activity) {
        if (!listening) {
            return;
        }
        unregister();
        register();
        LogcatL.resumeShow(activity);
    }

    @Override public void onActivityPaused(Activity activity) {
        unregister();
    }

    @Override public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Without a usable top activity the request is only marked, and retry polling or the next
     * resume shows it.
     */
    public final void onShake() {
        LogU.print(tag, "onShake");
        Activity activity = ActivityL.getTopActivity();
        if (activity != null && !activity.isFinishing()) {
            LogcatL.showOnShake(activity);
        } else {
            LogU.print(tag, "onShake skip, no activity");
            LogcatL.requestShowLater();
        }
    }

    /**
     * The sensor manager and accelerometer are looked up once and cached; registered holds the
     * result of registerListener, so a failed registration is tried again on the next resume.
     */
    public final void register() {
        if (!listening || registered) {
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) S.getContext().getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager == null) {
            LogU.printField(tag, "register", "no SensorManager");
            return;
        }
        if (accelerometer == null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer == null) {
            LogU.printField(tag, "register", "no accelerometer");
            return;
        }
        registered = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        LogU.printField(tag, "register", registered);
    }

    /**
     * Clears registered even when nothing was registered, so the next register call always tries
     * again.
     */
    public final void unregister() {
        if (sensorManager != null && registered) {
            sensorManager.unregisterListener(this);
        }
        registered = false;
    }
}
