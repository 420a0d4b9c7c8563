package com.garsatro.common.http;

import com.garsatro.common.AppHelper;
import com.garsatro.common.logic.AppL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.logic.LanguageL;
import com.garsatro.common.logic.ScreenL;
import com.garsatro.common.logic.UidL;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.model.base.BaseModel;
import com.garsatro.common.util.EmulatorU;
import com.garsatro.common.util.JsonU;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.NetU;
import com.garsatro.common.util.TimeU;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fluent request builder: every setter adds to params and returns this so calls can be chained.
 */
public class HR {
    public String url;
    public JSONObject params;
    /**
     * Signing is applied only when encryption is also on, so disableEncrypt alone turns off both.
     */
    public boolean encryptEnabled = true;
    public boolean signEnabled = true;

    public HR(String url) {
        params = new JSONObject();
        this.url = url;
    }

    public HR disableEncrypt() {
        encryptEnabled = false;
        return this;
    }

    public HR disableSign() {
        signEnabled = false;
        return this;
    }

    public HR setTargetUid(long targetUid) {
        return putLong("targetUid", targetUid);//Long 被操作的用户id
    }

    public HR setType(int type) {
        return putInt("type", type);
    }

    public HR setContent(String content) {
        return putObject("content", content);
    }

    public HR setId(long id) {
        return putLong("id", id);
    }

    /**
     * A failed put is logged and the chain continues with params unchanged.
     */
    public HR putInt(String key, int value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    public HR putLong(String key, long value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    public HR putObject(String key, Object value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    public HR putBoolean(String key, boolean value) {
        try {
            params.put(key, value);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    /**
     * The nullable variants skip null, so the key is absent rather than sent as JSON null.
     */
    public HR putNullableBoolean(String key, Boolean value) {
        if (value != null) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public HR putNullableInt(String key, Integer value) {
        if (value != null) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                LogU.printThrowable(e);
            }
        }
        return this;
    }

    public HR putNullableLong(String key, Long value) {
        if (value != null) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                LogU.printThrowable(e);
            }
        }
        return this;
    }

    /**
     * Empty strings and empty lists are omitted entirely. A list is converted with
     * JsonU.toJsonArray before being stored.
     */
    public HR putStringIfNotEmpty(String key, String value) {
        try {
            if (AppHelper.isNotEmpty(value)) {
                params.put(key, value);
            }
        } catch (JSONException e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    public HR putListIfNotEmpty(String key, List value) {
        try {
            if (AppHelper.isNotEmpty(value)) {
                params.put(key, JsonU.toJsonArray(value));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public HR putArray(String key, JSONArray value) {
        if (value != null) {
            try {
                params.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public String buildUrl() {
        boolean encrypt = encryptEnabled;
        // Example: encryptEnabled true and signEnabled false gives encrypt true, sign false.
        // encryptEnabled false always gives sign false.
        boolean sign = encryptEnabled && signEnabled;
        return HttpL.requestCheckLogin(url, params, encrypt, sign);
    }

    /**
     * Always shows error messages; use executeModelWithFlag to suppress them.
     */
    public BaseModel executeModel() {
        return (BaseModel) HttpL.parseData(new BaseModel(), buildUrl(),true);
    }

    public BaseModel executeModelWithFlag(boolean showErrorMessage) {
        return (BaseModel) HttpL.parseData(new BaseModel(), buildUrl(), showErrorMessage);
    }

    public BaseList fetchList(boolean showErrorMessage) {
        return (BaseList) HttpL.parseData(new BaseList(), buildUrl(), showErrorMessage);
    }

    public BaseData executeData(BaseData baseData){
        return HttpL.parseData(baseData, buildUrl(),true);
    }

    public BaseData executeDataWithFlag(BaseData baseData, boolean showErrorMessage){
        return HttpL.parseData(baseData, buildUrl(),showErrorMessage);
    }

    public HR setRoomId(long roomId){
        return putLong("roomId", roomId);
    }

    public BaseList fetchTypedList(Class listModelClass) {
        return fetchTypedListPaged(listModelClass, true, null, null);
    }

    /**
     * On failure the untyped BaseList is returned, so check isOK before using elements as
     * listModelClass. A null or empty contentField reads the array from "list".
     */
    public BaseList fetchTypedListPaged(Class listModelClass, boolean showErrorMessage, String contentField, String moreCursor) {
        // This writes into params, so a later call on the same HR with a null cursor still sends
        // the previous "more" value.
        if (moreCursor != null) {
            putObject("more", moreCursor);
        }
        BaseList baseList = fetchList(showErrorMessage);
        if (baseList.isOK()) {
            BaseList typedList = JsonL.getList(listModelClass, baseList.data(), AppHelper.isEmpty(contentField) ? "list" : contentField);
            // Marks the typed list OK so callers see the same status as the raw response.
            typedList.setOK();
            return typedList;
        }
        return baseList;
    }

    public BaseList fetchMoreList(Class listModelClass, String moreCursor) {
        return fetchTypedListPaged(listModelClass, true, null, moreCursor);
    }

    /**
     * Device details go under "mobile". If any step throws, the whole object is dropped and the
     * chain continues.
     */
    public HR putMobileInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("os", "Android " + AppL.sdkVersionName);
            object.put("screen", ScreenL.getScreenWidth() + " * " + ScreenL.getScreenHeight());
            object.put("net", NetU.getNetworkType());
            object.put("operator", AppL.deviceManufacturer);
            object.put("device", AppL.deviceModel);
            object.put("releaseTime", TimeU.formatDateTime(Long.parseLong("1791428563668")));
            params.put("mobile", object);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    /**
     * Client and locale details go under "version". uid is read from UidL.currentUid when this is
     * called.
     */
    public HR putVersionInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("channel", ChannelL.getChannel());
            // ct is fixed at 2, matching the ct header sent by HttpConnect.
            object.put("ct", 2);
            object.put("cv", AppL.versionName);
            object.put("bid", AppL.getPackageName2());
            object.put("did", AppL.getDeviceId());
            object.put("isEmulator", EmulatorU.isEmulator());
            object.put("languageApp", LanguageL.getLanguage2());
            object.put("languageSystem", LanguageL.getSystemLanguage());
            object.put("countrySystem", LanguageL.getCountry2());
            object.put("timeZone", TimeU.getTimeZone());
            object.put("uid", UidL.currentUid());
            params.put("version", object);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    /**
     * Goes through HttpL.upload rather than buildUrl, so encryptEnabled and signEnabled have no
     * effect here.
     */
    public BaseModel upload(File file, String field, boolean showErrorMessage) {
        return (BaseModel) HttpL.parseData(new BaseModel(), HttpL.upload(url, params, file, field), showErrorMessage);
    }
}
