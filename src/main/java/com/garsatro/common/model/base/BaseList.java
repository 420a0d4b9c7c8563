/*
 * List-shaped response data: an ArrayList that also carries the BaseData response state, so one
 * object holds both the parsed elements and the code, error, raw JSON and origin. read stores the
 * JSON and calls the overridable parse to fill the list. Callers then query the status, and
 * showError turns a failed response into a dialog or toast.
 */
package com.garsatro.common.model.base;

import com.garsatro.common.S;
import com.garsatro.common.api.runnable.ActivityRunnable;
import com.garsatro.common.dialog.PromptL;
import com.garsatro.common.logic.ActivityL;
import com.garsatro.common.logic.ChannelL;
import com.garsatro.common.page.activity.BaseActivity;
import com.garsatro.common.util.LogU;
import com.garsatro.common.util.ToastU;

import java.util.ArrayList;

import org.json.JSONObject;

public class BaseList<E> extends ArrayList<E> implements BaseData {
    protected final String TAG = getClass().getSimpleName();
    /**
     * -1 means default or unset, 0 means OK, and any other value is a custom code from setCode.
     */
    private int code = -1;
    /**
     * transient keeps the raw JSON out of Java serialization of the list; after deserialization
     * data() builds a new empty object.
     */
    private transient JSONObject json;
    private String dataStr;
    private int noDateType; //0未设置, 1无数据, 2有数据
    private long dataTms = -1;
    private String error;
    private boolean isErrorDialog;
    private String more;
    private int dataSource; //0未设置, 1本地, 2网络
    private String extra;


    @Override
    public <T extends BaseData> T read(JSONObject json) throws Exception {
        // The JSON is stored even when null, replacing any earlier value, and parse runs only for
        // a non-null object. The unchecked cast fails at the call site if T does not match this
        // class.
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
        // Creates and stores an empty object on demand, so this never returns null. After that,
        // dataTms and parseResult also see that empty object.
        if (null == json) {
            json = new JSONObject();
        }
        return json;
    }

    public final String dataStr() {
        // Priority: an explicit dataStr, then the stored JSON text, then an empty string.
        return null != dataStr ? dataStr : json != null ? json.toString() : "";
    }

    public final void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    /**
     * 如果为-1, 则尝试使用data中的tms字段
     */
    public long dataTms() {
        if (dataTms < 0) {
            // optLong gives 0 for a missing tms key, and a missing JSON also gives 0. A
            // non-negative result is kept, so later calls skip the lookup.
            dataTms = null != json ? json.optLong("tms") : 0;
        }
        return dataTms;
    }

    public void setDataTms(long dataTms) {
        this.dataTms = dataTms;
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
        // Nothing is shown for an OK response or a null or empty message. A dialog runs on the
        // current activity through ActivityL. Toasts put the code first in debug builds, so code 5
        // with error busy shows as 5 busy.
        if (!isOK() && S.isNotEmpty(error)) {
            if (isErrorDialog) {
                ActivityL.runOnCurrentActivity(new ActivityRunnable() {
                    @Override
                    public void runOnActivity(BaseActivity activity) {
                        PromptL.showMessage(activity, BaseList.this.error);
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
        noDateType = isEmpty ? 1 : 2;
        return (T) this;
    }

    @Override
    public final boolean isDataEmpty() {
        // With the type unset, zero elements counts as empty. setDataEmpty(false) makes it
        // non-empty even with zero elements, and setDataEmpty(true) makes it empty even when
        // elements exist.
        return noDateType == 0 && isEmpty() || noDateType == 1;
    }

    @Override
    public void setMore(JSONObject json) {
        if (null != json) {
            // optString gives an empty string for a missing key; a null argument leaves the
            // previous value in place.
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

    public void extra(String extra) {
        this.extra = extra;
    }

    public String extra() {
        return extra;
    }

    /**
     * 使用已设置的data解析数据
     */
    public <T extends BaseData> T parseResult(JSONObject json) {
        // Parse exceptions are logged and swallowed, and this is returned either way. Nothing is
        // parsed when no JSON has been stored.
        if (null != this.json) {
            try {
                parse(this.json);
            } catch (Exception e) {
                LogU.o(e);
            }
        }
        return (T) this;
    }
}
