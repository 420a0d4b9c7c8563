/*
 * Reads and rewrites query parameters by plain string search, without decoding or encoding. A
 * parameter matches only as "?name=" or "&name=", so a name that ends another name, such as y
 * within xy, is not mistaken for it.
 */
package com.garsatro.common.util;

import com.garsatro.common.AppHelper;

public class UrlU {

	/**
	 * 替换 URL 中第一个同名参数的值，不存在则追加
	 *
	 * @param url 原始 URL
	 * @param paramName 参数名
	 * @param newValue 新值
	 * @return 替换后的 URL
	 */
	public static String replaceParam(String url, String paramName, Object newValue) {
		if(AppHelper.isEmpty(url)) {
			return "";
		}

		// 添加一个问号，便于处理所有参数匹配
		if(!url.contains("?")) {
			// A "?" is added when missing, so an appended parameter starts the query: "a" with y=3
			// becomes "a?y=3".
			url += "?";
		}

		// 查找参数位置
		int keyIndex = url.indexOf("?" + paramName + "=");
		if(keyIndex < 0) {
			keyIndex = url.indexOf("&" + paramName + "=");
		}

		if(keyIndex >= 0) {
			// The offset skips the separator, the name and '='. In "a?x=1&y=2", "&y=" sits at 5,
			// so the value starts at 8 and the result is "a?x=1&y=" plus newValue; a null newValue
			// is written as "null".
			int valueStart = keyIndex + paramName.length() + 2;
			int valueEnd = url.indexOf("&", valueStart);

			// 构建替换后的 URL
			String result = url.substring(0, valueStart) + newValue;
			if(valueEnd > 0) {
				result += url.substring(valueEnd);
			}

			return result;
		} else {
			// 不存在则追加参数
			return url.endsWith("?")
				? url + paramName + "=" + newValue
				: url + "&" + paramName + "=" + newValue;
		}
	}

	/**
	 * 获取 URL 参数
	 */
	public static String getParam(String url, String paramName) {
		if(AppHelper.isEmpty(url)) {
			return "";
		}

		// A bare query string is also accepted: "x=1&y=2" gives "1" for x.
		if(url.startsWith(paramName + "=")) {
			return url.substring(paramName.length() + 1, url.contains("&") ? url.indexOf("&") : url.length());
		}

		int keyIndex = url.indexOf("?" + paramName + "=");
		if(keyIndex < 0) {
			keyIndex = url.indexOf("&" + paramName + "=");
		}

		if(keyIndex >= 0) {
			int valueStart = keyIndex + paramName.length() + 2;
			int valueEnd = url.indexOf("&", valueStart);
			return url.substring(valueStart, valueEnd > 0 ? valueEnd : url.length());
		}

		return "";
	}

	/**
	 * A missing or non-integer value gives defaultValue.
	 */
	public static int getIntParam(String url, String paramName, int defaultValue) {
		String value = getParam(url, paramName);
		if(AppHelper.isEmpty(value)) {
			return defaultValue;
		}

		try {
			return Integer.parseInt(value);
		} catch(Exception e) {
			return defaultValue;
		}
	}

	public static String stripQuery(String u) {
		if(AppHelper.isEmpty(u)) return u;

		int i = u.indexOf('?');
		if(i == -1) return u;
		return u.substring(0, i);
	}
}
