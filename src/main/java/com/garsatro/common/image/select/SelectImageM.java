/*
 * Holds one selected image's path, its tms value and order.
 */
package com.garsatro.common.image.select;

import com.garsatro.common.model.base.BaseModel;

/**
 * 选中图片实体。
 */
public class SelectImageM extends BaseModel {
    public String path;
    public long tms;
    public int order;
}
