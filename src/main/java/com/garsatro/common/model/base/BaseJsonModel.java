/*
 * Abstract BaseModel whose subclasses must implement parse, so read always reaches concrete
 * parsing.
 */
package com.garsatro.common.model.base;

import org.json.JSONObject;

public abstract class BaseJsonModel extends BaseModel {

    /**
     * 可重写该方法进行解析
     * 该方法可获取当前model的json
     */
    @Override
    public abstract void parse(JSONObject json) throws Exception;

}
