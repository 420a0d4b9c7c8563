/*
 * Formats durations, epoch-millisecond timestamps and dates as display strings, reading timestamps
 * in the device's default time zone. Durations arrive as seconds or milliseconds and are split by
 * integer division. Relative and remaining-time labels join numbers with string resources through
 * AppHelper. getTimeZone caches the zone id in timeZoneId on its first call.
 */
package com.garsatro.common.util;

import com.garsatro.common.AppHelper;
import com.garsatro.common.R;
import com.garsatro.common.logic.TimeL;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

// 时间工具类
public class TimeU {

	/**
	 * Null until getTimeZone first runs; it holds "" if the zone lookup failed.
	 */
	public static String timeZoneId;

	// DateTimeFormatter 常量（线程安全，可复用）
	public static final DateTimeFormatter AM_PM_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	public static final DateTimeFormatter HH_MM_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
	public static final DateTimeFormatter MILLIS_FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

	/**
	 * 分秒
	 */
	public static String formatMinutesSeconds(long seconds) {
		// Minutes are not wrapped into hours, so 3725 s gives "62:05".
		if(seconds < 0) return "00:00"; // 避免负时间
		long minutes = seconds / 60;
		long remainingSeconds = seconds % 60;
		// 格式化输出 (添加补零)
		return String.format(Locale.US, "%02d:%02d", minutes, remainingSeconds);
	}

	/**
	 * 格式化为HH:MM:SS
	 *
	 * @param seconds 秒数
	 * @return 格式化时间字符串
	 */
	public static String formatHoursMinutesSeconds(long seconds) {
		// 边界检查
		if(seconds < 0) return "00:00"; // 避免负时间

		// 3725 s gives 1 h, 125 / 60 = 2 min and 5 s, so "01:02:05"; hours have no upper bound.
		// Negative input returns the two-field "00:00".
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		long remainingSeconds = seconds % 60;

		// 格式化输出 (添加补零)
		return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, remainingSeconds);
	}

	/**
	 * 获取当前时间（毫秒精度）
	 */
	public static String currentPreciseTime() {
		return LocalTime.now().format(MILLIS_FORMATTER);
	}

	// ================== 毫秒级时间格式化工具 ==================

	/**
	 * 将时间戳格式化为指定格式的字符串
	 *
	 * @param timestamp 时间戳（毫秒）
	 * @param pattern 日期格式字符串
	 * @return 格式化后的时间字符串
	 */
	public static String formatWithPattern(long timestamp, String pattern) {
		// An invalid pattern makes ofPattern throw, and the catch returns "".
		try {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
			Instant instant = Instant.ofEpochMilli(timestamp);
			return instant.atZone(ZoneId.systemDefault()).format(formatter);
		} catch(Exception e) {
			return "";
		}
	}

	/**
	 * 获取日（月中的第几天）
	 */
	public static int getDayOfMonth(long timestamp) {
		Instant instant = Instant.ofEpochMilli(timestamp);
		ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
		return zdt.getDayOfMonth();
	}

	/**
	 * 1.今天：直接返回时间部分，格式为 HH:mm
	 * 2.昨天：R.string.S0 加时间
	 * 3.今年及以后：显示月日和时间，格式为：9/2 12:02
	 * 4.往年：显示年月日和时间，格式为：2024/2/2 12:02
	 */
	public static String formatRelativeTime(long timestamp) {
		// Zero or negative timestamps return "". Dates are compared in the system zone. Future
		// dates, from tomorrow through later this year, fall to the month/day branch, which does
		// not zero-pad.
		if(timestamp <= 0) return "";

		Instant instant = Instant.ofEpochMilli(timestamp);
		ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
		LocalDate date = zdt.toLocalDate();
		LocalDate today = LocalDate.now();
		LocalDate yesterday = today.minusDays(1);

		String timeStr = zdt.format(HH_MM_FORMATTER);

		// 今天：直接返回 HH:mm
		if(date.equals(today)) {
			return timeStr;
		}
		// 昨天
		else if(date.equals(yesterday)) {
			return AppHelper.getStringById(R.string.S0) + " " + timeStr;
		}
		// 往年：显示年月日和时间
		else if(date.getYear() < today.getYear()) {
			return date.getYear() + "/" + date.getMonthValue() + "/" + date.getDayOfMonth() + " " + timeStr;
		}
		// 今年及以后：显示月日和时间
		else {
			return date.getMonthValue() + "/" + date.getDayOfMonth() + " " + timeStr;
		}
	}

	/**
	 * The output is 24-hour "yyyy-MM-dd HH:mm"; non-positive timestamps give "".
	 */
	public static String formatDateTime(long timestamp) {
		if(timestamp <= 0) return "";

		return Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).format(AM_PM_FORMATTER);
	}

	public static int getMonth(long timestmap) {
		Instant instant = Instant.ofEpochMilli(timestmap);
		ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
		return zdt.getMonthValue();
	}

	/**
	 * 毫秒转时间
	 */
	public static String formatMillisAsMinutesSeconds(long millis) {
		// Integer division truncates, so 125999 ms becomes 125 s and "02:05".
		long totalSeconds = millis / 1000;
		long minutes = totalSeconds / 60;
		long seconds = totalSeconds % 60;

		// 使用统一的格式化逻辑
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}

	public static String formatTimeLeft(long timestamp) {
		// The gap to TimeL.getCurrentTime() is truncated to whole minutes and raised to at least
		// 1, so past or imminent times read as one minute.
		int totalMinutes = (int) ((timestamp - TimeL.getCurrentTime()) / 1000 / 60); // 计算时间差（分钟）
		if(totalMinutes < 1) {
			totalMinutes = 1; // 避免显示0分钟
		}

		int fullHours = totalMinutes / 60;
		int days = fullHours / 24;
		int hours = fullHours % 24;
		int minutes = totalMinutes % 60;

		// Only the largest nonzero unit is shown. 1500 min is 25 h, which is one day, so the
		// result is "1 " plus R.string.y; 90 min gives "1 " plus R.string.F. A count above 1
		// selects the other resource of each pair.
		if(days > 0) {
			return days + " " + AppHelper.getStringById(days > 1 ? R.string.z : R.string.y);
		}

		if(hours > 0) {
			return hours + " " + AppHelper.getStringById(hours > 1 ? R.string.G : R.string.F);
		}

		return minutes + " " + AppHelper.getStringById(minutes > 1 ? R.string.K : R.string.J);
	}

	public static String getTimeZone() {
		// The id is looked up once; later calls return the cached value.
		if(timeZoneId == null) {
			try {
				timeZoneId = ZoneId.systemDefault().toString();
				LogU.logInfo("TimeUtil", "getTimeZone", timeZoneId);
			} catch(Exception e) {
				LogU.logError(e);

				timeZoneId = "";
			}
		}

		return timeZoneId;
	}

	/**
	 * The same calendar day gives "HH:mm"; any other day gives zero-padded "MM-dd HH:mm" with no
	 * year.
	 */
	public static String formatSmartDateTime(long targetMillis, long currentMillis) {
		boolean today = isSameDay(targetMillis, currentMillis);
		String pattern = today ? "HH:mm" : "MM-dd HH:mm";
		return formatWithPattern(targetMillis, pattern);
	}

	/**
	 * 查看timestamp的年
	 */
	public static int getYear(long timestamp) {
		Instant instant = Instant.ofEpochMilli(timestamp);
		ZonedDateTime zdt = instant.atZone(ZoneId.systemDefault());
		return zdt.getYear();
	}

	/**
	 * Local dates are compared, so two instants a minute apart across local midnight count as
	 * different days.
	 */
	public static boolean isSameDay(long firstTimestamp, long secondTimestamp) {
		LocalDate firstDate = Instant.ofEpochMilli(firstTimestamp)
			.atZone(ZoneId.systemDefault()).toLocalDate();
		LocalDate secondDate = Instant.ofEpochMilli(secondTimestamp)
			.atZone(ZoneId.systemDefault()).toLocalDate();
		return firstDate.equals(secondDate);
	}

	public static boolean isLeapYear(int year) {
		// Gregorian rule: 2000 and 2024 are leap years, 1900 is not.
		return (year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
	}

	public static String formatSeconds(long seconds) { return formatHoursMinutesSeconds(seconds); }
}
