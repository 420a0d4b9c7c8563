/*
 * Holds one tag with its category id, id, name, icon and image, mostly read from keys prefixed
 * with tag; absent keys give 0 or an empty string.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModel;

import org.json.JSONObject;

public class TagModel extends BaseJsonModel {

    public long categoryId;
    public long id;
    public String name;
    public String icon;
    public String image;

    @Override
    public void parse(JSONObject json) {
        categoryId = json.optLong("categoryId");
        id = json.optLong("tagId");
        name = json.optString("tagName");
        icon = json.optString("tagIcon");
        image = json.optString("tagImage");
    }
}
