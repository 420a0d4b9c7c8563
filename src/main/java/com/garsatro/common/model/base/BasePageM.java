/*
 * Page model whose emptiness combines the explicit flag with a subclass check of its own content.
 */
package com.garsatro.common.model.base;

import com.garsatro.common.util.LogU;

import org.json.JSONObject;

/**
 * 页面数据模型, 内容为空时视为无数据
 */
public abstract class BasePageM extends BaseModel {

    @Override
    public abstract void parse(JSONObject json) throws Exception;

    /**
     * 用于处理接口响应ok, 但数据为空的场景, 如, 内部含有json数组但数组为空
     */
    public abstract boolean isEmpty();

    @Override
    public boolean isDataEmpty() {
        try {
            // When the flag is true, isEmpty is not called. If isEmpty throws, the exception is
            // logged and the page counts as not empty.
            return super.isDataEmpty() || isEmpty();
        } catch (Exception e) {
            LogU.o(e);
        }
        return false;
    }

}
