/*
 * Formatting helpers: age and text from an eight-digit yyyymmdd integer, color strings with a
 * fallback, whitespace trimming, and short forms of counts and byte sizes. Each method returns a
 * neutral value (0, "", "0", "0B" or the default color) for input it rejects.
 */
package com.garsatro.common.util;

import android.graphics.Color;

import com.garsatro.common.S;
import com.garsatro.common.logic.TimeL;

import java.util.Calendar;
import java.util.Date;

public class FormatU {

    public static int calculateAge(int birthday) {
        if (birthday < 10_000_000 || birthday > 99_999_999) {
            return 0;
        }
        // The value splits as year = value / 10000, month = (value / 100) % 100 and day = value %
        // 100; month and day are not range-checked.
        int year = birthday / 10_000, month = (birthday / 100) % 100, day = birthday % 100;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(TimeL.getCurrentTime()));
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        int age = currentYear - year;
        // One is subtracted when this year's birthday has not come yet, for example birth month 6,
        // day 15 when today is month 6, day 14; a negative result from a future birth year clamps
        // to 0 below.
        if (currentMonth < month || (currentMonth == month && currentDay < day)) {
            age--;
        }

        return Math.max(age, 0);
    }

    public static String formatBirthday(int birthday) {
        if (birthday < 10_000_000 || birthday > 99_999_999) {
            LogU.errorWith("FormatU", "birthday", "errorNumber " + birthday);
            return "";
        }

        return String.format("%d-%02d-%02d", birthday / 10_000, (birthday / 100) % 100, birthday % 100);
    }

    public static int parseColorOrDefault(String value, int defaultColor) {
        if (S.isEmpty(value)) {
            return defaultColor;
        }

        try {
            if (!value.startsWith("#")) {
                // "FF0000" becomes "#FF0000"; anything Color.parseColor rejects is printed and
                // yields defaultColor.
                value = "#" + value;
            }
            return Color.parseColor(value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defaultColor;
    }

    public static String trimText(String text, boolean trimLineBreaks) {
        if (text == null) {
            return "";
        }

        String result = text.trim();
        result = result.replaceAll("^\\s+|\\s+$", "");
        if (trimLineBreaks) {
            // Line breaks are removed without inserting a space, so "a\r\nb" becomes "ab".
            result = result.replaceAll("[\\r\\n]+", "");
        }
        return result;
    }

    public static String formatCount(long value) {
        if (value < 0) {
            return "0";
        }
        if (value < 1000) {
            return String.valueOf(value);
        }

        long divisor;
        String suffix;
        if (value < 1_000_000) {
            divisor = 1000;
            suffix = "k";
        } else if (value < 1_000_000_000) {
            divisor = 1_000_000;
            suffix = "m";
        } else {
            divisor = 1_000_000_000;
            suffix = "b";
        }

        long integerPart = value / divisor;
        // One truncated decimal is kept: 1,234,567 gives 1 and 2, so "1.2m"; 1,000 gives "1k"
        // because a zero decimal is dropped; 999,999 gives "999.9k", not a rounded "1m".
        long decimalPart = (value % divisor) / (divisor / 10);
        if (decimalPart == 0) {
            return integerPart + suffix;
        }
        return integerPart + "." + decimalPart + suffix;
    }

    public static String formatSize(long bytes) {
        if (bytes < 0) {
            return "0B";
        }
        if (bytes >= 1024 * 1024 * 1024) {
            double size = bytes / 1024.0 / 1024.0 / 1024.0;
            return String.format("%.2f", size).replaceAll("0*$", "").replaceAll("\\.$", "") + "G";
        }
        if (bytes >= 1024 * 1024) {
            double size = bytes / 1024.0 / 1024.0;
            return String.format("%.2f", size).replaceAll("0*$", "").replaceAll("\\.$", "") + "M";
        }
        if (bytes >= 1024) {
            double size = bytes / 1024.0;
            // Two decimals are formatted, then trailing zeros and a bare point are stripped: 1536
            // bytes gives "1.50" and then "1.5K", while 2048 gives "2.00" and then "2K".
            return String.format("%.2f", size).replaceAll("0*$", "").replaceAll("\\.$", "") + "K";
        }
        return bytes + "B";
    }

    // 调用处使用的其他写法
    public static int parseColor(String value, int defaultColor) { return parseColorOrDefault(value, defaultColor); }
    public static String cleanText(String text, boolean trimLineBreaks) { return trimText(text, trimLineBreaks); }
    public static String removeBlank(String text, boolean trimLineBreaks) { return trimText(text, trimLineBreaks); }
    public static String format(String text, boolean trimLineBreaks) { return trimText(text, trimLineBreaks); }
    public static String formatDate(int birthday) { return formatBirthday(birthday); }
    public static String formatNumber(long value) { return formatCount(value); }
    public static String e(long value) { return formatCount(value); }
    public static int formatLevel(int birthday) { return calculateAge(birthday); }
}
