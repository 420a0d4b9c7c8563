/*
 * Checks and requests Android runtime permissions for notifications, camera, microphone, audio
 * media and images, choosing the permission set by API level. The request* methods only check when
 * request is false and also call requestPermissions when it is true; the ensure* methods check
 * first and, on a miss, show a confirm dialog whose positive answer triggers the request. The
 * outcome of a request arrives later through the activity's permission callback, where allGranted
 * can evaluate grantResults. The remaining methods open system settings screens.
 */
package com.garsatro.common.logic;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.garsatro.common.R;
import com.garsatro.common.S;
import com.garsatro.common.api.listener.ResultBoolListener;
import com.garsatro.common.dialog.DialogL;
import com.garsatro.common.page.activity.BaseActivity;

public class PermissionL {

    /**
     * 是否允许通知
     */
    public static boolean requestNotificationPermission(Activity activity, boolean request) {
        boolean be = true;
        // From API 33 notifications are a runtime permission requested with code 11001; older
        // versions have no such permission, so the app-level enabled switch is checked and, when
        // request is true, the settings screen is opened instead.
        if (Build.VERSION.SDK_INT >= 33) {      //Android 13
            be = checkAndRequestPermission(activity, Manifest.permission.POST_NOTIFICATIONS, request, 11001);
        } else {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.areNotificationsEnabled()) {//判断是否开启通知
                //没有开通知，跳转去设置界面
                if (request) {
                    openNotificationSettings(activity);
                }
                be = false;
            }
        }
        return be;
    }

    /**
     * 是否允许 拍照权限
     *
     * @param requestTips 提示的请求 语
     * @param requestCode 请求的编号 等于0表示使用 系统默认的
     * @return boolean
     */
    public static boolean ensureCameraPermission(BaseActivity activity, int requestCode, String requestTips) {
        // The first check never prompts; a false return means the dialog is showing and the caller
        // must wait for the permission callback rather than proceed.
        if (!requestCameraPermission(activity, false, requestCode)) {
            DialogL.showConfirmDialog(activity, requestTips, S.getStringById(R.string.f0), new ResultBoolListener() {
                @Override
                public void onBoolResult(boolean b) {
                    if (b) {
                        requestCameraPermission(activity, true, requestCode);
                    }
                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * 是否允许麦克风
     */
    public static boolean ensureAudioPermission(BaseActivity activity, int requestCode, String requestTips) {
        // Same flow as ensureCameraPermission, with the microphone permission and its own dialog
        // text.
        if (!requestAudioPermission(activity, false, requestCode)) {
            DialogL.showConfirmDialog(activity, requestTips, S.getStringById(R.string.i0), new ResultBoolListener() {
                @Override
                public void onBoolResult(boolean b) {
                    if (b) {
                        requestAudioPermission(activity, true, requestCode);
                    }
                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * 是否允许媒体音频
     */
    public static boolean ensureMediaAudioPermission(BaseActivity activity, int requestCode, String requestTips) {
        if (!requestMediaAudioPermission(activity, false, requestCode)) {
            DialogL.showConfirmDialog(activity, requestTips, S.getStringById(R.string.e0), new ResultBoolListener() {
                @Override
                public void onBoolResult(boolean b) {
                    if (b) {
                        requestMediaAudioPermission(activity, true, requestCode);
                    }
                }
            }).show();
            return false;
        }
        return true;
    }


    /**
     * 是否允许 存储权限
     *
     * @param requestTips 提示的请求 语
     * @param requestCode 请求的编号 等于0表示使用 系统默认的
     * @return boolean
     */
    public static boolean ensureStoragePermission(BaseActivity activity, int requestCode, String requestTips) {
        // Same check, dialog and deferred request as the camera variant, for the storage or image
        // permission chosen by API level.
        if (!requestStoragePermission(activity, false, requestCode)) {
            DialogL.showConfirmDialog(activity, requestTips, S.getStringById(R.string.d0), new ResultBoolListener() {
                @Override
                public void onBoolResult(boolean b) {
                    if (b) {
                        requestStoragePermission(activity, true, requestCode);
                    }
                }
            }).show();
            return false;
        }
        return true;
    }

    /**
     * 拍照权限（相册，照相机）
     */
    public static boolean requestCameraPermission(Activity activity, boolean request, int requestCode) {
        boolean be = true;
        // From API 30 only CAMERA is checked; below it WRITE_EXTERNAL_STORAGE is checked too. A
        // requestCode of 0 is replaced by 11002, which is then the code the result callback sees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {   //Android 11
            be = checkAndRequestPermission(activity, Manifest.permission.CAMERA, request, requestCode == 0 ? 11002 : requestCode);
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            be = checkAndRequestPermissions(activity, permissions, request, requestCode == 0 ? 11002 : requestCode);
        }
        return be;
    }

    /**
     * 麦克风权限
     */
    public static boolean requestAudioPermission(BaseActivity activity, boolean request, int requestCode) {
        // A requestCode of 0 becomes 11009 here, just as it becomes 11006 for media audio and
        // 11005 for storage.
        return checkAndRequestPermission(activity, Manifest.permission.RECORD_AUDIO, request, requestCode == 0 ? 11009 : requestCode);
    }

    /**
     * 是否允许 读取音频权限
     */
    public static boolean requestMediaAudioPermission(BaseActivity activity, boolean request, int requestCode) {
        boolean be = true;
        // From API 33 audio files need READ_MEDIA_AUDIO; earlier versions use the read and write
        // external storage pair.
        if (Build.VERSION.SDK_INT >= 33) {  //Android 13
            be = checkAndRequestPermission(activity, Manifest.permission.READ_MEDIA_AUDIO, request, requestCode == 0 ? 11006 : requestCode);
        } else {
            be = checkAndRequestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request, requestCode == 0 ? 11006 : requestCode);
        }
        return be;
    }

    /**
     * 是否允许 存储权限
     */
    public static boolean requestStoragePermission(BaseActivity activity, boolean request, int requestCode) {
        // Same split as media audio, but with READ_MEDIA_IMAGES from API 33.
        if (Build.VERSION.SDK_INT >= 33) {  //Android 13
            return checkAndRequestPermission(activity, Manifest.permission.READ_MEDIA_IMAGES, request, requestCode == 0 ? 11005 : requestCode);
        }
        return checkAndRequestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, request, requestCode == 0 ? 11005 : requestCode);
    }

    /**
     * 打开手机通知设置界面
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The notification settings screen is opened for the package returned by
        // AppL.getPackageName().
        intent.putExtra("android.provider.extra.APP_PACKAGE", AppL.getPackageName());
        activity.startActivity(intent);
    }

    /**
     * 检查单个权限并请求权限
     */
    public static boolean checkAndRequestPermission(Activity activity, String permission, boolean request, int requestCode) {
        // Returns false whenever the permission is missing, whether or not a request was sent;
        // true means it was already granted.
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (request) {
                activity.requestPermissions(new String[]{permission}, requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * 检查多个权限并请求
     */
    public static boolean checkAndRequestPermissions(Activity activity, String[] permissions, boolean request, int requestCode) {
        // Stops at the first missing permission and then requests the whole array, already granted
        // entries included, under one request code. An empty array returns true.
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (request) {
                    activity.requestPermissions(permissions, requestCode);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 检查权限授权结果是否全部通过
     *
     * @param grantResults 权限回调结果数组
     * @return true: 没有被拒绝的权限; false: 至少有一个权限未授予。
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty grantResults array returns true, the same as all granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有权限不再显示权限说明
     *
     * @param permissions 权限列表
     * @return true:至少一个权限不显示说明
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        boolean showRationale = false;
        for (String key : permissions) {
            // Becomes true at the first permission for which the system would not show a
            // rationale, which is the case both before a first request and after the user chose
            // not to be asked again.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, key)) {
                showRationale = true;
                break;
            }
        }
        return showRationale;
    }

    /**
     * 打开设置界面
     */
    public static void openAppSettings(Context activity) {
        Intent intent = new Intent();
        // NEW_TASK lets a plain Context, not only an Activity, start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI scopes the details screen to this app's own package.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
