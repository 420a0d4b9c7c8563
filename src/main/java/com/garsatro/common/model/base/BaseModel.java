/*
 * Single-object response data. read stores the JSON and calls the overridable parse; callers then
 * query the code, error, emptiness, timestamp and origin, and showError reports a failure as a
 * dialog or toast. Emptiness here is a plain flag that defaults to false, and subclasses may
 * override it.
 */
package com.garsatro.common.model.base;

import androidx.annotation.NonNull;

import com.garsatro.common.S;
import com.garsatro.common.api.runnable.ActivityRunnable;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.logic.JsonL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import org.json.JSONObject;

public class BaseModel implements BaseData {
    protected final String TAG = getClass().getSimpleName();

    /**
     * -1 is the default state, 0 is OK, and any other value comes from setCode.
     */
    private int code = -1;
    /**
     * Left out of Java serialization when a Serializable subclass such as BaseModelS is written;
     * data() then recreates an empty object.
     */
    private transient JSONObject json;
    private String dataStr;
    private boolean isDataEmpty;
    private long dataTms = -1;
    private String error;
    private boolean isErrorDialog;
    private String more;
    private int dataSource; //0未设置, 1本地, 2网络


    @Override
    public <T extends BaseData> T read(JSONObject json) throws Exception {
        // Stores the JSON even when it is null, and calls parse only for a non-null object. The
        // returned this is cast unchecked to the caller's type.
        this.json = json;
        if (null != json) {
            parse(json);
        }
        return (T) this;
    }

    /**
     * 可重写该方法进行解析
     */
    public void parse(JSONObject json) throws Exception {

    }

    public final void setOK() {
        code = 0;
    }

    @Override
    public final boolean isOK() {
        return code == 0;
    }

    @Override
    public final void setDef() {
        code = -1;
    }

    @Override
    public final boolean isDef() {
        return code == -1;
    }

    @Override
    public final void setCode(int code) {
        this.code = code;
    }

    @Override
    public final int code() {
        return code;
    }

    @Override
    public final void setData(JSONObject json) {
        this.json = json;
    }

    @Override
    public final JSONObject data() {
        // Creates and stores an empty object on demand, so callers never get null, and later
        // dataTms and parseResult calls see it.
        if (null == json) {
            json = new JSONObject();
        }
        return json;
    }

    /**
     * 设置响应的data原始字符串
     */
    public final void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public final String dataStr() {
        // Falls back from the explicit string to the stored JSON text, and then to an empty
        // string.
        return null != dataStr ? dataStr : json != null ? json.toString() : "";
    }

    public void setDataTms(long dataTms) {
        this.dataTms = dataTms;
    }

    /**
     * 如果未被赋值(-1), 则尝试使用data中的tms字段
     */
    public long dataTms() {
        if (dataTms < 0) {
            // A missing tms key or a missing JSON yields 0. A non-negative value is cached for
            // later calls.
            dataTms = null != json ? json.optLong("tms") : 0;
        }
        return dataTms;
    }

    @Override
    public final void setError(String error) {
        this.error = error;
    }

    @Override
    public final String error() {
        return error;
    }

    @Override
    public void setErrorDialog(boolean isErrorDialog) {
        this.isErrorDialog = isErrorDialog;
    }

    public boolean isErrorDialog() {
        return isErrorDialog;
    }

    @Override
    public final void showError() {
        // Shows only when the response is not OK and the message is non-empty. The dialog path
        // goes through the current activity. In debug builds the toast text is the code, a space
        // and the error.
        if (!isOK() && S.isNotEmpty(error)) {
            if (isErrorDialog) {
                ActivityL.runOnCurrentActivity(new ActivityRunnable() {
                    @Override
                    public void runOnActivity(BaseActivity activity) {
                        PromptL.showMessage(activity, BaseModel.this.error);
                    }
                });
            } else {
                if (ChannelL.isDebug) {
                    ToastU.showShort(code + " " + error);
                } else {
                    ToastU.showShort(error);
                }
            }
        }
    }

    public <T extends BaseData> T setDataEmpty(boolean isEmpty) {
        isDataEmpty = isEmpty;
        return (T) this;
    }

    @Override
    public boolean isDataEmpty() {
        // False until setDataEmpty(true) is called. Unlike BaseList there is no fallback to
        // content; BasePageM adds that.
        return isDataEmpty;
    }

    @Override
    public void setMore(JSONObject json) {
        if (null != json) {
            // A missing key gives an empty string, and a null argument keeps the old value.
            more = json.optString("more");
        }
    }

    @Override
    public String more() {
        return more;
    }

    @Override
    public void setFromNet() {
        dataSource = 2;
    }

    public boolean isFromNet() {
        return 2 == dataSource;
    }

    public void setFromLocal() {
        dataSource = 1;
    }

    public boolean isFromLocal() {
        return 1 == dataSource;
    }

    /**
     * 从传入的json中解析数据, 解析异常只记录日志
     */
    public <T extends BaseData> T parseResult(JSONObject json) {
        // Unlike read, this does not store the JSON. Parse errors are only logged, and this is
        // returned regardless.
        if (null != json) {
            try {
                parse(json);
            } catch (Exception e) {
                LogU.o(e);
            }
        }
        return (T) this;
    }

    public String getLang(@NonNull JSONObject json, @NonNull String key) {
        return JsonL.getString(json, key);
    }
}
