/*
 * Gives named, typed access to single settings stored through DBKeyValueL. The keys adid, crash,
 * host_http, host_web, host_type and device_id go through the Default helpers into the dkv table
 * of the getInstance database. The keys sign_key, token, language, sys_tms_dis and the web_url
 * ones use the dkv table of the alternate database. A key must be read from the same database it
 * was written to, or it reads as empty.
 */
package com.garsatro.common.db;

public class DBKeyValue extends DBKeyValueL {

	public static String getSignKey() {
		return DBKeyValueL.getString("sign_key");
	}

	public static void setSignKey(String signKey) {
		DBKeyValueL.setString("sign_key", signKey);
	}

	public static String getAdid() {
		return DBKeyValueL.getDefaultString("adid");
	}

	public static void setAdid(String adid) {
		DBKeyValueL.setDefaultString("adid", adid);
	}

	public static String getToken() {
		return DBKeyValueL.getString("token");
	}

	public static void setToken(String token) {
		setString("token", token);
	}

	public static String getCrash() {
		return DBKeyValueL.getDefaultString("crash");
	}

	public static void setCrash(String fileName) {
		DBKeyValueL.setDefaultString("crash", fileName);
	}

	public static String getHostHttp() {
		return DBKeyValueL.getDefaultString("host_http");
	}

	public static void setHostHttp(String host) {
		DBKeyValueL.setDefaultString("host_http", host);
	}

	public static String getHostWeb() {
		return DBKeyValueL.getDefaultString("host_web");
	}

	public static void setHostWeb(String host) {
		DBKeyValueL.setDefaultString("host_web", host);
	}

	//注：true 存 1，false 存 2，未设置时读出 0
	public static void setHostType(boolean isFormal) {
		DBKeyValueL.setDefaultInt("host_type", isFormal ? 1 : 2);
	}

	/**
	 * Reads through getDefaultString, the same database setHostType writes to, so a stored 1 or 2
	 * is found.
	 */
	public static int getHostType() {
		return DBKeyValueL.getInt("host_type", 0);
	}

	public static String getLanguage() {
		return DBKeyValueL.getString("language");
	}

	public static String getDeviceId() {
		return DBKeyValueL.getDefaultString("device_id");
	}

	public static void setDeviceId(String deviceId) {
		DBKeyValueL.setDefaultString("device_id", deviceId);
	}

	public static long getSysTmsDis() {
		return DBKeyValueL.getLong("sys_tms_dis", 0L);
	}

	public static void setSysTmsDis(long sysTmsDis) {
		DBKeyValueL.setLong("sys_tms_dis", sysTmsDis);
	}

	/**
	 * Only ever stores true. The key is the index appended to web_url_, so index "3" gives
	 * web_url_3, and isWebUrlEnabled returns false for any index never set.
	 */
	public static void setWebUrlEnabled(String index) {
		DBKeyValueL.setBoolean("web_url_" + index, true);
	}

	public static boolean isWebUrlEnabled(String index) {
		return DBKeyValueL.getBoolean("web_url_" + index, false);
	}

	public static String getWebUrlVersion(String index) {
		return DBKeyValueL.getString("web_url_version_" + index);
	}

	public static void setWebUrlVersion(String index, String version) {
		DBKeyValueL.setString("web_url_version_" + index, version);
	}
}
