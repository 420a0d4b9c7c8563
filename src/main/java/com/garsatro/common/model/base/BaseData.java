/*
 * Contract for one unit of HTTP response data. read parses a JSON object into the implementation
 * and returns it. The other methods carry the response code, error message, raw data JSON,
 * emptiness, a more value and network origin, which are used for display and paging.
 */
package com.garsatro.common.model.base;

import org.json.JSONObject;

/**
 * 接口, http数据的基本单位
 */
public interface BaseData {
    /**
     * 解析json并返回自身
     */
    <T extends BaseData> T read(JSONObject json) throws Exception;

    boolean isOK();

    /**
     * 设置为响应码默认
     */
    void setDef();

    boolean isDef();

    /**
     * 设置自定义的响应码
     */
    void setCode(int code);

    int code();

    /**
     * 设置响应的message
     */
    void setError(String error);

    String error();

    /**
     * 设置响应的data原始json
     */
    void setData(JSONObject json);

    /**
     * 获取响应的data原始json
     */
    JSONObject data();

    /**
     * 根据响应码展示接口提示错误提示
     */
    void showError();

    void setErrorDialog(boolean isErrorDialog);

    /**
     * 判断是否为无数据类型或者列表为空
     */
    boolean isDataEmpty();

    void setMore(JSONObject more);

    String more();

    void setFromNet();

}
