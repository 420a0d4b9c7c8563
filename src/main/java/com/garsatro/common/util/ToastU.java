/*
 * Shows toasts through Toaster, and init must run first to hand it the application. Every show
 * method funnels into showToast, which drops empty messages and posts the display through
 * HandlerL.
 */
package com.garsatro.common.util;

import com.hjq.toast.Toaster;
import com.garsatro.common.AppHelper;
import com.garsatro.common.R;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.HandlerL;

public class ToastU {

	public static void init() {
		Toaster.init(AppHelper.getApplication());
	}

	public static void showResource(int resId) {
		showToast(AppHelper.getStringById(resId), false);
	}

	public static void showShort(String text) {
		showToast(text, false);
	}

	public static void showLong(String text) {
		showToast(text, true);
	}

	public static void showToast(String message, final boolean isLong) {
		if(AppHelper.isEmpty(message)) {
			return;
		}

		HandlerL.post(new Runnable() {
			@Override
			public void run() {
				// Messages over 200 characters are replaced by R.string.x unless AppL.isDebug() or
				// ChannelL.isAbc is true.
				if(message.length() > 200 && !AppL.isDebug() && !ChannelL.isAbc) {
					Toaster.showLong(AppHelper.getStringById(R.string.x));
					return;
				}

				if(isLong) {
					Toaster.showLong(message);
				} else {
					Toaster.showShort(message);
				}
			}
		});
	}

	public static void show(int resId) { showResource(resId); }
	public static void showRes(int resId) { showResource(resId); }
	public static void showText(String text) { showShort(text); }
}
