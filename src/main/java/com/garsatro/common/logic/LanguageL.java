/*
 * Resolves and caches the app's language and the device's country in static fields, then applies
 * the language to the shared Resources configuration. getLanguage prefers the stored choice, then
 * the system language, then "zh"; initLanguage reads the system language and applies the result.
 */
package com.garsatro.common.logic;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValue;
import com.garsatro.common.util.LogU;

import java.util.Locale;

/**
 * 语言
 */
public class LanguageL {

    public static String systemLanguage;//系统语言
    public static String savedLanguage;//本地保存的语言
    public static String language;//当前语言
    public static String country;//国家码

    /**
     * 获得 用户设备的国家码
     * @return country ex:CN
     */
    public static String getCountry() {
        if (S.isEmpty(country)) {
            TelephonyManager telManager = (TelephonyManager) S.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM's country comes first; when it is empty the first configured locale's
            // country is used. An empty result is not cached, so the lookup repeats on the next
            // call.
            country = telManager.getSimCountryIso();
            if (S.isEmpty(country)) {
                country = S.getResources().getConfiguration().getLocales().get(0).getCountry();
            }
            LogU.info("LanguageL", "getCountry", country);
        }
        return country;
    }

    public static String getSavedLanguage() {
        // Cached on null only, so an empty stored value is kept and not read again.
        if (savedLanguage == null) {
            savedLanguage = DBKeyValue.getLanguage();
        }
        return savedLanguage;
    }

    /**
     * 获得 用户设备的语言
     *
     * @return String 语言ex:zh
     */
    public static String getSystemLanguage() {
        if (S.isEmpty(systemLanguage)) {
            systemLanguage = S.getResources().getConfiguration().getLocales().get(0).getLanguage();
            LogU.info("LanguageL", "getSysLang", systemLanguage);
        }
        return systemLanguage;
    }

    /**
     * 获得 程序当前的语言
     *
     * @return language:zh
     */
    public static String getLanguage() {
        // Once a non-empty language is cached, later calls return it without rereading the stored
        // or system value; the field must be cleared or set for a change to take effect.
        if (S.isEmpty(language)) {
            language = getSavedLanguage();
            if (S.isEmpty(language)) {
                language = getSystemLanguage();
            }
            if (S.isEmpty(language)) {
                language = "zh";//默认是中文
            }
        }
        return language;
    }

    /**
     * 初始化语言
     */
    public static void initLanguage() {
        getSystemLanguage();
        applyLocale();
    }

    /**
     * 应用本地语言
     */
    public static void applyLocale() {
        Resources resources = S.getResources();
        Configuration configuration = resources.getConfiguration();
        // The Locale is built from the language code alone, so a value such as zh yields a locale
        // with no country.
        configuration.setLocale(new Locale(getLanguage()));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 是否是中文语言
     */
    public static boolean isChinese() {
        return "zh".equals(getLanguage());
    }

    /**
     * 是否是阿拉伯语言
     */
    public static boolean isArabic() {
        return "ar".equals(getLanguage());
    }
}
