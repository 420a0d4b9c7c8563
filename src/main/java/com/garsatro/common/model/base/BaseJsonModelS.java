/*
 * Same as BaseJsonModel, but built on the serializable BaseModelS, so subclasses must implement
 * parse.
 */
package com.garsatro.common.model.base;

import org.json.JSONObject;

public abstract class BaseJsonModelS extends BaseModelS {

    /**
     * 可重写该方法进行解析
     * 该方法可获取当前model的json
     */
    @Override
    public abstract void parse(JSONObject json) throws Exception;

}
