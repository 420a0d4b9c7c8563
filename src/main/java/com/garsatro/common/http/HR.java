/*
 * Collects request parameters in one JSONObject through chained setters, then sends them through
 * HttpL and parses the reply into a BaseModel, a BaseList or a BaseData given by the caller. Each
 * setter writes into params under a fixed or given key and returns this, and a repeated key keeps
 * its last value. Sending goes through buildUrl, which hands url, params and the encrypt and sign
 * flags to HttpL.requestCheckLogin; upload instead passes url and params to HttpL.upload. Most
 * later methods are other names that forward to these, and post shares one stored result with two
 * of the execute overloads.
 */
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

public class HR {
    /**
     * API path as passed to the constructor, such as "api/file/upload"; it is handed on unchanged
     * to HttpL.
     */
    public String url;
    /**
     * Single parameter object shared by every setter on this instance. It is not cleared after
     * sending, so reusing an instance sends the earlier keys again, including a "more" cursor left
     * by a paged call.
     */
    public JSONObject params;
    public boolean encryptEnabled = true;
    public boolean signEnabled = true;

    public HR(String url) {
        params = new JSONObject();
        this.url = url;
    }

    /**
     * Turning encryption off also turns signing off, because buildUrl signs only when both flags
     * are true.
     */
    public HR disableEncrypt() {
        encryptEnabled = false;
        return this;
    }

    /**
     * Has an effect only while encryption stays enabled.
     */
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
     * Exceptions from put, such as one for a null key, are logged and the builder is returned
     * unchanged, so a chain never breaks here.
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

    /**
     * With org.json, putting a null value removes the key, so putObject("content", null) drops any
     * content set earlier.
     */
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
     * A null leaves params untouched, so an earlier value under the same key survives, unlike
     * putObject with null.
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
     * Null or empty strings, as judged by AppHelper.isNotEmpty, are skipped, and any earlier value
     * under the key is kept.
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

    /**
     * The list is converted with JsonU.toJsonArray only when AppHelper.isNotEmpty accepts it;
     * otherwise no key is written.
     */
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

    /**
     * Example: after disableEncrypt, both encrypt and sign are false even though signEnabled is
     * still true; with both flags true, both are passed as true. The returned string is what
     * HttpL.parseData consumes.
     */
    public String buildUrl() {
        boolean encrypt = encryptEnabled;
        boolean sign = encryptEnabled && signEnabled;
        return HttpL.requestCheckLogin(url, params, encrypt, sign);
    }

    /**
     * Always passes true for showing error messages; executeModelWithFlag lets the caller choose.
     */
    public BaseModel executeModel() {
        return (BaseModel) HttpL.parseData(new BaseModel(), buildUrl(),true);
    }

    public BaseModel executeModelWithFlag(boolean showErrorMessage) {
        return (BaseModel) HttpL.parseData(new BaseModel(), buildUrl(), showErrorMessage);
    }

    /**
     * Returns the BaseList as HttpL parsed it, without mapping the items to a model class;
     * fetchTypedListPaged does that mapping.
     */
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
     * A non-null moreCursor is stored as "more" before sending. On success, the items are read
     * from the data's "list" field, or from contentField when that is non-empty, into
     * listModelClass objects, and the new list is marked OK with setOK. On failure, the unmapped
     * BaseList comes back so the caller still sees its error state.
     */
    public BaseList fetchTypedListPaged(Class listModelClass, boolean showErrorMessage, String contentField, String moreCursor) {
        if (moreCursor != null) {
            putObject("more", moreCursor);
        }
        BaseList baseList = fetchList(showErrorMessage);
        if (baseList.isOK()) {
            BaseList typedList = JsonL.getList(listModelClass, baseList.data(), AppHelper.isEmpty(contentField) ? "list" : contentField);
            typedList.setOK();
            return typedList;
        }
        return baseList;
    }

    public BaseList fetchMoreList(Class listModelClass, String moreCursor) {
        return fetchTypedListPaged(listModelClass, true, null, moreCursor);
    }

    /**
     * Adds a nested "mobile" object. The screen value joins width, " * " and height, so a 1080 by
     * 2400 screen gives "1080 * 2400". releaseTime is the fixed literal on its line formatted by
     * TimeU.formatDateTime. Because params.put runs last, an exception in any field leaves out the
     * whole object.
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
     * Adds a nested "version" object whose ct value 2 matches the ct header sent by HttpConnect.
     * As in putMobileInfo, the object is attached only after every field has been written, and its
     * "uid" is separate from a top-level "uid" set by the uid aliases.
     */
    public HR putVersionInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("channel", ChannelL.getChannel());
            object.put("ct", 2);
            object.put("cv", AppL.versionName);
            object.put("bid", AppL.getPackageName());
            object.put("did", AppL.getDeviceId());
            object.put("isEmulator", EmulatorU.isEmulator());
            object.put("languageApp", LanguageL.getLanguage());
            object.put("languageSystem", LanguageL.getSystemLanguage());
            object.put("countrySystem", LanguageL.getCountry());
            object.put("timeZone", TimeU.getTimeZone());
            object.put("uid", UidL.currentUid());
            params.put("version", object);
        } catch (Exception e) {
            LogU.printThrowable(e);
        }
        return this;
    }

    /**
     * Sends url and params straight to HttpL.upload, so buildUrl and the encrypt and sign flags
     * play no part in uploads.
     */
    public BaseModel upload(File file, String field, boolean showErrorMessage) {
        return (BaseModel) HttpL.parseData(new BaseModel(), HttpL.upload(url, params, file, field), showErrorMessage);
    }

    // ---- 调用处使用的其他写法：参数 ----
    public HR put(String key, Object value) { return putObject(key, value); }
    public HR putValue(String key, Object value) { return putObject(key, value); }
    public HR param(String key, Object value) { return putObject(key, value); }
    public HR addParam(String key, Object value) { return putObject(key, value); }
    public HR addJson(String key, Object value) { return putObject(key, value); }
    public HR putJson(String key, Object value) { return putObject(key, value); }
    /**
     * Forwards to putObject, so a null string removes the key instead of being skipped;
     * putStringIfNotEmpty skips it.
     */
    public HR putString(String key, String value) { return putObject(key, value); }
    public HR paramString(String key, String value) { return putObject(key, value); }
    public HR paramInt(String key, int value) { return putInt(key, value); }
    public HR paramLong(String key, long value) { return putLong(key, value); }
    public HR addLong(String key, long value) { return putLong(key, value); }
    public HR addLongParam(String key, long value) { return putLong(key, value); }
    public HR addBoolean(String key, boolean value) { return putBoolean(key, value); }
    public HR addBoolParam(String key, boolean value) { return putBoolean(key, value); }
    public HR addFlag(String key, boolean value) { return putBoolean(key, value); }
    public HR flag(String key, boolean value) { return putBoolean(key, value); }
    /**
     * Writes only non-empty lists, through putListIfNotEmpty.
     */
    public HR putList(String key, List value) { return putListIfNotEmpty(key, value); }
    public HR body(String content) { return setContent(content); }
    /**
     * Writes the text under "content", not under a key chosen by the caller.
     */
    public HR addString(String content) { return setContent(content); }
    public HR addUrl(String url) { return putObject("url", url); }
    /**
     * Writes "type", the same as setType.
     */
    public HR addInt(int type) { return setType(type); }
    public HR putType(int type) { return setType(type); }
    /**
     * Writes a top-level "page" int; list paging through fetchTypedListPaged uses "more" instead.
     */
    public HR page(int page) { return putInt("page", page); }
    public HR giftId(long giftId) { return putLong("giftId", giftId); }
    public HR giftType(int giftType) { return putInt("giftType", giftType); }
    public HR id(long id) { return setId(id); }
    public HR idParam(long id) { return setId(id); }
    /**
     * Takes any object and writes it as it is under "id", so null removes the key, while id and
     * idParam take a long.
     */
    public HR addId(Object id) { return putObject("id", id); }
    public HR addRoomId(long roomId) { return setRoomId(roomId); }
    public HR putRoomId(long roomId) { return setRoomId(roomId); }
    public HR roomId(long roomId) { return setRoomId(roomId); }
    public HR room(long roomId) { return setRoomId(roomId); }
    public HR withRoom(long roomId) { return setRoomId(roomId); }
    public HR withRoomId(long roomId) { return setRoomId(roomId); }
    public HR addUid(long uid) { return putLong("uid", uid); }
    public HR putUid(long uid) { return putLong("uid", uid); }
    public HR uid(long uid) { return putLong("uid", uid); }
    public HR uidParam(long uid) { return putLong("uid", uid); }
    public HR withUid(long uid) { return putLong("uid", uid); }
    public HR setUserId(long uid) { return putLong("uid", uid); }
    /**
     * This addLong overload writes "targetUid", whereas putLong(long) below writes "id" and
     * addLong(String, long) writes the given key.
     */
    public HR addLong(long targetUid) { return setTargetUid(targetUid); }
    public HR target(long targetUid) { return setTargetUid(targetUid); }
    public HR targetUid(long targetUid) { return setTargetUid(targetUid); }
    public HR addDeviceParams() { return putMobileInfo(); }
    public HR addAppParams() { return putVersionInfo(); }
    /**
     * 发送请求（不提示错误），结果留在 posted；其后链上的 execute 直接取这次的结果，不再重发
     */
    public BaseModel posted;
    /**
     * Only execute() and execute(boolean) read posted. executeModel, postForResult, request,
     * submit and the execute overloads that take a model send again even after post.
     */
    public HR post() {
        posted = executeModelWithFlag(false);
        return this;
    }

    // 请求都以 POST 发送 JSON，这几个只是链中的一步
    public HR prepare() { return this; }
    public HR build() { return this; }

    // ---- 调用处使用的其他写法：执行 ----
    public BaseModel execute() { return posted != null ? posted : executeModel(); }
    /**
     * The showErrorMessage flag is ignored once a posted result exists.
     */
    public BaseModel execute(boolean showErrorMessage) { return posted != null ? posted : executeModelWithFlag(showErrorMessage); }
    public BaseModel postForResult() { return executeModel(); }
    public BaseModel request() { return executeModel(); }
    public BaseModel submit() { return executeModel(); }
    /**
     * Writes "id" through setId, not a key of the caller's choice.
     */
    public HR putLong(long id) { return setId(id); }
    public <T extends BaseData> T executeModel(T model, boolean showErrorMessage) { return (T) executeDataWithFlag(model, showErrorMessage); }
    /**
     * Takes a Class, so it fetches a typed first page through fetchTypedList, unlike
     * executeData(BaseData), which parses into a given model.
     */
    public BaseList executeData(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseModel send(boolean showErrorMessage) { return executeModelWithFlag(showErrorMessage); }
    public BaseModel requestData(boolean showErrorMessage) { return executeModelWithFlag(showErrorMessage); }
    /**
     * The overloads that take a model never read posted, so they always send.
     */
    public <T extends BaseData> T execute(T model) { return (T) executeData(model); }
    public <T extends BaseData> T execute(T model, boolean showErrorMessage) { return (T) executeDataWithFlag(model, showErrorMessage); }
    public <T extends BaseData> T executeAs(T model) { return (T) executeData(model); }
    public <T extends BaseData> T parse(T model) { return (T) executeData(model); }
    public <T extends BaseData> T parseModel(T model) { return (T) executeData(model); }
    public <T extends BaseData> T loadModel(T model) { return (T) executeData(model); }
    public <T extends BaseData> T requestModel(T model) { return (T) executeData(model); }
    public <T extends BaseData> T requestModel(T model, boolean showErrorMessage) { return (T) executeDataWithFlag(model, showErrorMessage); }

    // 第一页：不带 more
    public BaseList fetchList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList cache(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList toList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList loadList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList postList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList requestList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList executeList(Class listModelClass) { return fetchTypedList(listModelClass); }
    public BaseList parseFirstPage(Class listModelClass) { return fetchTypedList(listModelClass); }
    /**
     * Forwards all four arguments to fetchTypedListPaged; a null or empty contentField means items
     * are read from "list".
     */
    public BaseList requestList(Class listModelClass, boolean showErrorMessage, String contentField, String moreCursor) {
        return fetchTypedListPaged(listModelClass, showErrorMessage, contentField, moreCursor);
    }

    // 下一页：more 为列表的翻页参数（RvP.getMoreKey 等），不是字符串时按第一页取
    public BaseList fetchMoreList(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more instanceof String ? (String) more : null); }
    public BaseList toList(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList toPage(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList parseList(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList requestPage(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList requestPageList(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList executePage(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
    public BaseList executeList(Class listModelClass, Object more) { return fetchMoreList(listModelClass, more); }
}
