/*
 * Holds the signed-in user's state in static fields shared across the app: uid, profile, gold,
 * coin, level and login flag. uid and profile load lazily from local storage through DBKeyValue
 * and ProfileL, and the page models feed balances in through parseGold and parseCoin. The setters
 * for gold, coin, level and login store a value only when it differs and then post an event
 * carrying the new value, so listeners see changes, not repeats.
 */
package com.garsatro.laya.my;

import com.garsatro.common.event.EventL;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.laya.db.DBKeyValue;
import com.garsatro.laya.db.MyDBL;
import com.garsatro.laya.logic.ProfileL;
import com.garsatro.laya.model.ProfileModel;
import com.garsatro.laya.model.UserModel;

import org.json.JSONObject;

/**
 * 当前用户账户信息管理类。
 * 缓存用户ID、余额、等级、登录状态和Profile数据，值变化时广播通知。
 */
public class My {

    /**
     * Boxed so that null marks not yet loaded; getUid fills it from DBKeyValue on first use.
     */
    public static Long uid;
    public static ProfileModel profile;
    public static long gold;
    public static long coin;
    public static int level;
    public static boolean loggedIn;

    /** 加载本地缓存的用户ID和Profile，两者都存在时返回true。 */
    public static boolean loadProfile() {
        uid = DBKeyValue.getUid();
        // Unboxes uid; a value of 0 or less counts as no stored user and returns false without
        // touching profile.
        if (uid > 0) {
            profile = ProfileL.getProfile(uid);
            if (profile != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static int getLevel() {
        return level;
    }

    public static ProfileModel getProfile() {
        // Loaded on first request through getUid, so a missing profile is retried on each call
        // until ProfileL returns one.
        if (profile == null) {
            profile = ProfileL.getProfile(getUid());
        }
        return profile;
    }

    public static long getUid() {
        if (uid == null) {
            uid = DBKeyValue.getUid();
        }
        return uid;
    }

    public static long getGold() {
        return gold;
    }

    public static long getCoin() {
        return coin;
    }

    public static String getGoldString() {
        return String.valueOf(gold);
    }

    public static boolean isOfficial() {
        // A null profile makes the call throw, which lands in the catch and yields false.
        try {
            return getProfile().isOfficial();
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isSuper() {
        try {
            return getProfile().isSuper;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 从UserModel保存用户基础信息到Profile，并写入本地数据库
     */
    public static void saveUserInfo(UserModel user) {
        // Copies into the profile only when getProfile returns one; the user is saved either way.
        ProfileModel profile = My.getProfile();
        if (profile != null) {
            profile.copyUserBaseInfo(user);
        }
        MyDBL.saveUser(user, null);
    }

    public static void saveProfile(JSONObject pageData) {
        // The && short-circuits, so loadProfile runs only when no profile is in memory; if none
        // can be loaded, an empty ProfileModel is filled from pageData instead. Errors in filling
        // or saving are logged, not thrown.
        if (profile == null && !loadProfile()) {
            profile = new ProfileModel();
        }
        try {
            profile.getProfile(false, pageData);
            profile.saveProfile(true);
            LogU.log("My", "saveProfile");
        } catch (Exception e) {
            LogU.logException(e);
        }
    }

    /**
     * 设置用户ID，同时持久化到本地存储。
     *
     * @param uid 用户ID
     */
    public static void setUid(long uid) {
        My.uid = uid;
        DBKeyValue.setUid(uid);
    }

    /**
     * 设置银币
     * 值变化时广播事件1002
     *
     * @param coin 银币数量
     */
    public static void setCoin(long coin) {
        // Equal values post nothing: parsing a balance of 50 twice posts event 1002 once.
        if (My.coin != coin) {
            My.coin = coin;
            EventL.post(1002, coin);
        }
    }

    public static void parseCoin(JSONObject pageData) {
        parseCoinKey(pageData, "coin");
    }

    public static void parseCoinKey(JSONObject pageData, String key) {
        // A null object or absent key leaves the balance as it is, while a present key holding 0
        // sets 0 and posts if it changed.
        if (pageData != null && pageData.has(key)) {
            long coin = JsonU.getLong(pageData, key);
            setCoin(coin);
        }
    }

    /**
     * 设置金币
     * 值变化时广播事件1001
     *
     * @param gold 金币数量
     */
    public static void setGold(long gold) {
        if (My.gold != gold) {
            My.gold = gold;
            EventL.post(1001, gold);
        }
    }

    public static void parseGold(JSONObject pageData) {
        parseGoldKey(pageData, "gold");
    }

    public static void parseGoldKey(JSONObject pageData, String key) {
        if (pageData != null && pageData.has(key)) {
            long gold = JsonU.getLong(pageData, key);
            setGold(gold);
        }
    }

    public static void setLoggedIn(boolean loggedIn) {
        if (My.loggedIn != loggedIn) {
            My.loggedIn = loggedIn;
            EventL.post(1009, loggedIn);
        }
    }


    /**
     * 设置等级
     * 值变化时广播事件1003
     *
     * @param level 等级值
     */
    public static void setLevel(int level) {
        if (My.level != level) {
            My.level = level;
            EventL.post(1003, level);
        }
    }

}
