/*
 * Persists app-wide settings and session values as key-value entries through the static
 * DBKeyValueL accessors, adding named getters and setters on top of the common DBKeyValue base.
 * Account, IM token and refresh token strings pass through Des.encrypt on write and Des.decrypt on
 * read, while pay orders, the radio record and search history go through the secure-string
 * accessors. The radio record is one JSON string shared by getRadioRecord, getRadioThemeId and
 * saveRadioRecord, so the three must agree on its field names. The boolean and numeric getters
 * pass defaults of false or 0 for keys never written.
 */
package com.garsatro.laya.db;

import com.garsatro.common.S;
import com.garsatro.common.db.DBKeyValueL;
import com.garsatro.common.encrypt.Des;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.radio.model.RadioProgramModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DBKeyValue extends com.garsatro.common.db.DBKeyValue {

    /**
     * Reads false until setPrivacyPolicy has run; that setter only ever writes true.
     */
    public static boolean isPrivacyPolicy() {
        return DBKeyValueL.getBoolean("privacy_policy", false);
    }

    public static void setPrivacyPolicy() {
        DBKeyValueL.setBoolean("privacy_policy", true);
    }

    /**
     * Returns 0 when no close time has been stored; the unit is whatever the caller passed to the
     * setter.
     */
    public static long getNotificationPermissionCloseTms() {
        return DBKeyValueL.getLong("notification_permission_close_tms", 0);
    }

    public static void setNotificationPermissionCloseTms(long tms) {
        DBKeyValueL.setLong("notification_permission_close_tms", tms);
    }

    public static void setLoginState(boolean login) {
        DBKeyValueL.setBoolean("login_state", login);
    }

    public static boolean isLoginState() {
        return DBKeyValueL.getBoolean("login_state", false);
    }

    public static void setLoginType(int type) {
        DBKeyValueL.setInt("login_type", type);
    }

    /**
     * The stored value is the Des.encrypt output, so reading the raw key elsewhere gives the
     * encrypted form; getLoginAccount reverses it.
     */
    public static void setLoginAccount(String account) {
        DBKeyValueL.setString("login_account", Des.encrypt(account));
    }

    public static String getLoginAccount() {
        return Des.decrypt(DBKeyValueL.getString("login_account"));
    }

    public static void setImToken(String token) {
        DBKeyValueL.setString("im_token", Des.encrypt(token));
    }

    public static String getImToken() {
        return Des.decrypt(DBKeyValueL.getString("im_token"));
    }

    public static void setRefreshToken(String refreshToken) {
        DBKeyValueL.setString("refresh_token", Des.encrypt(refreshToken));
    }

    public static String getRefreshToken() {
        return Des.decrypt(DBKeyValueL.getString("refresh_token"));
    }

    public static void setUid(long uid) {
        DBKeyValueL.setLong("uid", uid);
    }

    /**
     * Returns 0 when no uid has been stored.
     */
    public static long getUid() {
        return DBKeyValueL.getLong("uid", 0);
    }

    /**
     * The pay type is appended to the key, so each pay type keeps its own entry: payType 2 writes
     * "pay_order2", while the "pay_order_no" prefix keeps order numbers apart from orders of the
     * same type.
     */
    public static void setPayOrder(int payType, String order) {
        DBKeyValueL.setSecureString("pay_order" + payType, order);
    }

    public static String getPayOrder(int payType) {
        return DBKeyValueL.getSecureString("pay_order" + payType);
    }

    public static void setPayOrderNo(int payType, String orderNo) {
        DBKeyValueL.setSecureString("pay_order_no" + payType, orderNo);
    }

    public static String getPayOrderNo(int payType) {
        return DBKeyValueL.getSecureString("pay_order_no" + payType);
    }

    public static void setLauncherBannerImageUrl(String url) {
        DBKeyValueL.setString("launcher_banner_image_url", url);
    }

    public static String getLauncherBannerImageUrl() {
        return DBKeyValueL.getString("launcher_banner_image_url");
    }

    public static boolean isYoungModeShow() {
        return DBKeyValueL.getBoolean("young_mode_show", false);
    }

    /**
     * Like setPrivacyPolicy, this only ever writes true.
     */
    public static void setYoungModeShow() {
        DBKeyValueL.setBoolean("young_mode_show", true);
    }

    public static void setYoungModePwd(String pwd) {
        DBKeyValueL.setString("young_mode_pwd", pwd);
    }

    public static String getYoungModePwd() {
        return DBKeyValueL.getString("young_mode_pwd");
    }

    /**
     * Rebuilds a model from the stored JSON; a missing programId reads as 0 through optLong, and a
     * record whose programId is not above 0 yields null, as does JSON that fails to parse, after
     * the exception is logged.
     */
    public static RadioProgramModel getRadioRecord() {
        String result = DBKeyValueL.getSecureString("radio_record");

        if (S.isNotEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                RadioProgramModel programModel = new RadioProgramModel();

                programModel.programId = jsonObject.optLong("programId");
                programModel.cover = jsonObject.optString("cover");

                if (programModel.programId > 0) {
                    return programModel;
                }
            } catch (Exception e) {
                LogU.logException(e);
            }
        }
        return null;
    }

    /**
     * Reads the same record as getRadioRecord; saveRadioRecord leaves themeId out when it is 0 or
     * less, so optLong then returns 0, the same value given for parse failures.
     */
    public static long getRadioThemeId() {
        String result = DBKeyValueL.getSecureString("radio_record");

        if (S.isEmpty(result)) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            return jsonObject.optLong("themeId");
        } catch (Exception e) {
            LogU.logException(e);
            return 0;
        }
    }

    public static void saveRadioRecord(long programId, String cover, long themeId) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("programId", programId);
            jsonObject.put("cover", cover);

            // Omitting a non-positive themeId means saveRadioRecord(7, c, 0) stores
            // {"programId":7,"cover":c} and getRadioThemeId later reads 0.
            if (themeId > 0) {
                jsonObject.put("themeId", themeId);
            }
            // Each save replaces the whole record, so a call without a themeId drops any theme
            // saved earlier.
            DBKeyValueL.setSecureString("radio_record", jsonObject.toString());
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * Stores the whole list as one JSON array string, overwriting the previous history; when the
     * keywords check fails the key is set to an empty string, which getSearchHistory turns into an
     * empty list.
     */
    public static void setSearchHistory(List<String> keywords) {
        String result = "";

        if (S.isNotEmpty(keywords)) {
            result = JsonU.toJsonArray(keywords).toString();
        }
        DBKeyValueL.setSecureString("search_history", result);
    }

    /**
     * Always returns a list, never null; a parse error is logged and yields whatever was collected
     * before it, so no entries when the array itself cannot be parsed.
     */
    public static List<String> getSearchHistory() {
        List<String> result = new ArrayList<>();
        String jsonStr = DBKeyValueL.getSecureString("search_history");

        try {
            if (S.isNotEmpty(jsonStr)) {
                JSONArray jsonArray = new JSONArray(jsonStr);
                // only the first five stored keywords are returned
                int n = Math.min(jsonArray.length(), 5);

                for (int i = 0; i < n; i++) {
                    result.add(jsonArray.getString(i));
                }
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
        return result;
    }
}
