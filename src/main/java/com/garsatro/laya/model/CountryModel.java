/*
 * Holds a country's code, name and icon, read from a JSON object; each missing key leaves its
 * field as an empty string.
 */
package com.garsatro.laya.model;

import com.garsatro.common.model.base.BaseJsonModelS;

import org.json.JSONObject;

public class CountryModel extends BaseJsonModelS {

    public String code;
    public String name;
    public String icon;

    @Override
    public void parse(JSONObject json) {
        code = json.optString("countryCode");
        name = json.optString("countryName");
        icon = json.optString("countryIcon");
    }
}
