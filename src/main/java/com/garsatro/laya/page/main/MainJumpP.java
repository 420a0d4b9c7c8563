package com.garsatro.laya.page.main;

import com.garsatro.common.model.BannerModel;
import com.garsatro.common.model.JumpModel;
import com.garsatro.common.page.presenter.base.BaseP;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.logic.VersionL;
import com.garsatro.laya.page.LauncherActivity;

import org.json.JSONObject;

public class MainJumpP extends BaseP<MainJumpP> {
	/**
	 * The pending jump is cleared before it runs, so it fires at most once. A type of 0 or less is
	 * dropped. Runs each time the main page comes to the front (a push's jump kept by the launcher).
	 */
	public void refresh() {
		JumpModel pending = LauncherActivity.pendingJump;
		if (pending != null) {
			LauncherActivity.pendingJump = null;
			if (pending.type > 0) {
				pending.jump();
			}
		}
	}

	public void checkVersionAndJump() {
		VersionL.checkUpdate(activity, true);
		refresh();
	}

	/**
	 * A null popup means nothing to show. Parse or jump errors are logged, not thrown.
	 */
	public void jumpFromBanner(JSONObject object) {
		if (object == null) {
			return;
		}

		try {
			BannerModel banner = new BannerModel();
			((BannerModel) banner.parseResult(object)).jump.jump();
		} catch (Exception e) {
			LogU.printError(e);
		}
	}
}
