/*
 * Standalone helpers around Android system services and app metadata: clipboard copy, text
 * comparison, manifest meta-data lookup, the current process name and a one-shot vibration.
 */
package com.garsatro.common.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.garsatro.common.AppHelper;
import com.garsatro.common.R;

import java.util.List;

public class Utils {
	public static void copyToClipboard(String str, boolean hasToast) {
		ClipboardManager cm = (ClipboardManager) AppHelper.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText(null, str);
		cm.setPrimaryClip(mClipData);

		// R.string.u is toasted only when hasToast is set.
		if(hasToast) {
			ToastU.showResource(R.string.u);
		}
	}

	public static boolean isSameText(String text, String other) {
		// An empty text matches only an other that AppHelper.isEmpty accepts; otherwise equals
		// decides.
		if(AppHelper.isNotEmpty(text)) {
			return text.equals(other);
		} else {
			return AppHelper.isEmpty(other);
		}
	}

	public static String getMetaData(String name) {
		try {
			ApplicationInfo appInfo = AppHelper.getContext().getPackageManager().getApplicationInfo(AppHelper.getContext().getPackageName(), PackageManager.GET_META_DATA);
			// A missing key, or no meta-data at all, throws NullPointerException here and yields
			// "". Values pass through toString, so numeric entries come back as their decimal
			// text.
			return appInfo.metaData.get(name).toString();
		} catch(Exception e) {}
		return "";
	}

	public static String getProcessName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningApps = manager.getRunningAppProcesses();
		if(runningApps == null) {
			return null;
		}
		for(ActivityManager.RunningAppProcessInfo proInfo : runningApps) {
			// The running-process list is matched against this process's pid; the result is null
			// when nothing matches or the list is null.
			if(proInfo.pid == android.os.Process.myPid()) {
				return proInfo.processName;
			}
		}
		return null;
	}

	public static void vibrate(Context context, long milliseconds, int amplitude) {
		Vibrator v = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		if(v == null) {
			return;
		}

		// createOneShot needs API 26 and rejects a non-positive duration or an amplitude outside
		// 1–255 unless it is VibrationEffect.DEFAULT_AMPLITUDE.
		VibrationEffect oneShot = VibrationEffect.createOneShot(milliseconds, amplitude);
		v.vibrate(oneShot);
	}
}
