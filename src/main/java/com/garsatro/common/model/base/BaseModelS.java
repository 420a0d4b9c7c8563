package com.garsatro.common.model.base;

import java.io.Serializable;

/**
 * 可序列化的BaseModel
 */
public class BaseModelS extends BaseModel implements Serializable {

}
