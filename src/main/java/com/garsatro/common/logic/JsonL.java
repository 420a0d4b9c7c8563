/*
 * Turns org.json objects into JumpModel and BaseList models. parseJumpModel and parseList never
 * return null and log each parse failure instead of throwing; getList wraps parseList and then
 * passes the whole response object to the list's setData and setMore.
 */
package com.garsatro.common.logic;

import com.garsatro.common.model.JumpModel;
import com.garsatro.common.model.base.BaseData;
import com.garsatro.common.model.base.BaseList;
import com.garsatro.common.util.LogU;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class JsonL {

    /**
     * 实例化JumpModel
     *
     * @param ret JsonObject
     * @return JumpModel
     */
    public static JumpModel parseJumpModel(JSONObject ret) {
        // Created before the null check so a null or unreadable input still yields a non-null
        // model; a read that throws midway leaves whatever fields were already set.
        JumpModel model = new JumpModel();
        try {
            if (ret != null) {
                model.read(ret);
            }
        } catch (Exception e) {
            LogU.logException(e);
        }
        return model;
    }

    public static JumpModel getJumpModel(JSONObject data, String key) {
        return parseJumpModel(data.optJSONObject(key));
    }

    public static String getString(JSONObject data, String key) {
        return data.optString(key);
    }

    public static BaseList parseList(Class cls, JSONArray dataArr) {
        BaseList list = new BaseList();
        list.setOK();
        if (dataArr != null) {
            list.setDataStr(dataArr.toString());
            for (int i = 0; i < dataArr.length(); i++) {
                BaseData model;
                try {
                    // Each element gets a fresh instance through cls's no-arg constructor; if that
                    // or read fails the element is logged and skipped, so the list can hold fewer
                    // items than the array.
                    model = (BaseData) Class.forName(cls.getName()).newInstance();
                    model.read(dataArr.getJSONObject(i));
                    list.add(model);
                } catch (Exception e) {
                    LogU.logException(e);
                }
            }
        }
        return list;
    }

    /**
     * 实例化BaseList
     *
     * @param cls   BaseList data 的类名
     * @param ret   JsonObject
     * @param key   list字段名
     * @return BaseList
     */
    public static BaseList getList(Class cls, JSONObject ret, String key) {
        // Unlike the parseList path, this early return gives a list on which setOK was never
        // called.
        if (ret == null) {
            LogU.e("JsonL", "getList", "json is null");
            return new BaseList<>();
        }
        BaseList list = parseList(cls, ret.optJSONArray(key));
        list.setData(ret);
        list.setMore(ret);
        return list;
    }

}
