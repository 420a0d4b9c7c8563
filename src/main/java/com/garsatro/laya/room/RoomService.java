/*
 * Foreground service that keeps an ongoing, low-importance notification up while the user is in a
 * room; tapping it opens MainActivity as a launcher entry would. RoomL.updateRoomService calls the
 * static start and stop wrappers, which consult isRunning. onStartCommand posts the notification
 * through startForeground and then sets the flag, and onDestroy removes the notification and
 * clears it, so repeated start or stop calls in the same state are skipped.
 */
package com.garsatro.laya.room;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.garsatro.common.S;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.R;
import com.garsatro.laya.page.main.MainActivity;

/** 房间前台服务，保持房间在后台时的通知。 */
public class RoomService extends Service {
    /**
     * Still false between startForegroundService and onStartCommand, so a second start call in
     * that window goes through.
     */
    public static boolean isRunning = false;

    //=========================Static

    public static void startRoomService() {
        if(isRunning) return;
        LogU.info("RoomService", "start");
        // startForegroundService requires the service to call startForeground soon after starting,
        // which onStartCommand does through startForegroundNotification.
        S.getContext().startForegroundService(new Intent(S.getContext(), RoomService.class));
    }

    public static void stopRoomService() {
        if(!isRunning) return;
        LogU.info("RoomService", "stop");
        S.getContext().stopService(new Intent(S.getContext(), RoomService.class));
    }

    //=========================Method

    public final void startForegroundNotification(){
        LogU.info("RoomService", "startForeground");
        //Config Notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "ROOM_FOREGROUND_SERVICE_ID";
        // Runs on every start; NotificationManager treats an existing channel id as an update
        // rather than a duplicate.
        NotificationChannel channel = new NotificationChannel(channelId, S.getStringById(R.string.room_notification_text), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
        //Notification Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSmallIcon(R.mipmap.notification_small_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.notification_large_icon));
        builder.setContentTitle(getResources().getString(R.string.room_notification_title));
        builder.setContentText(getString(R.string.room_notification_text));
        // Priority applies only before notification channels; with a channel, its IMPORTANCE_LOW
        // governs.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setOnlyAlertOnce(true);
        builder.setOngoing(true);
        // A MAIN plus LAUNCHER intent with NEW_TASK and RESET_TASK_IF_NEEDED brings the app's task
        // forward the way the launcher icon does.
        Intent intentNotice = new Intent(Intent.ACTION_MAIN);
        intentNotice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intentNotice.setComponent(new ComponentName(getPackageName(), MainActivity.class.getName()));
        intentNotice.addCategory(Intent.CATEGORY_LAUNCHER);
        Notification notification = builder.build();
        //Pending Intent
        notification.contentIntent = PendingIntent.getActivity(this, 0, intentNotice, PendingIntent.FLAG_MUTABLE);
        //Start Service
        try {
            // On API 30 and above the media playback type is passed explicitly; both branches use
            // notification id 1. A failure is only logged, and onStartCommand still sets isRunning
            // afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LogU.info("RoomService", "ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK");
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(1, notification);
            }
        }catch (Exception e){
            LogU.error("RoomService", e);
        }
    }

    //=========================Override

    @Override
    public IBinder onBind(Intent intent) {
        LogU.info("RoomService", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogU.info("RoomService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogU.infoExtra("RoomService", "onStartCommand", "flags "+ flags+" startId "+startId);
        startForegroundNotification();
        isRunning = true;
        // START_STICKY has the system recreate the service after it is killed, which runs
        // onStartCommand again and posts the notification again.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogU.info("RoomService", "onDestroy");
        // true removes the notification as the service stops.
        stopForeground(true);
        super.onDestroy();
        isRunning = false;
    }
}
